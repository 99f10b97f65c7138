/*
 * Hands out UploadDetailsSerializer.INSTANCE as the Serializer, creating nothing per call.
 */
package app.upload;

import app.serial.api.Serializer;

public final class SerializerHolderY {
    public final Serializer serializer() {
        return UploadDetailsSerializer.INSTANCE;
    }
}
