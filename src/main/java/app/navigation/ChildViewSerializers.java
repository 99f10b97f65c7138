/*
 * Returns the shared ImagePreviewSerializer on every call and holds no state.
 */
package app.navigation;

import app.serial.api.Serializer;

public final class ChildViewSerializers {
    public final Serializer serializer() {
        return ImagePreviewSerializer.INSTANCE;
    }
}
