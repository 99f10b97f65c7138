/*
 * Hands out DirectUploadResponseSerializer.INSTANCE as the Serializer, creating nothing per call.
 */
package app.upload;

import app.serial.api.Serializer;

public final class SerializerHolderS {
    public final Serializer serializer() {
        return DirectUploadResponseSerializer.INSTANCE;
    }
}
