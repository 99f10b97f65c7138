/*
 * serializer() returns the shared ResponseSerializer.INSTANCE; the holder keeps no state.
 */
package upload;

import app.serial.api.Serializer;

public final class ResponseSerializers {
    public final Serializer serializer() {
        return ResponseSerializer.INSTANCE;
    }
}
