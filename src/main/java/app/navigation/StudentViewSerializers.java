/*
 * Returns the shared VideoSerializer on every call and holds no state.
 */
package app.navigation;

import app.serial.api.Serializer;

public final class StudentViewSerializers {
    public final Serializer serializer() {
        return VideoSerializer.INSTANCE;
    }
}
