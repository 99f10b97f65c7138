/*
 * Returns the shared InfoUISerializer on every call and holds no state.
 */
package app.reports.serializers;

import app.serial.api.Serializer;

public final class UnitSerializers {
    public final Serializer serializer() {
        return InfoUISerializer.INSTANCE;
    }
}
