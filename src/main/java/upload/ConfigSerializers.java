/*
 * serializer() returns the shared ConfigSerializer.INSTANCE; the holder keeps no state.
 */
package upload;

import app.serial.api.Serializer;

public final class ConfigSerializers {
    public final Serializer serializer() {
        return ConfigSerializer.INSTANCE;
    }
}
