/*
 * Hands out DirectUploadRequestSerializer.INSTANCE as the Serializer, creating nothing per call.
 */
package app.upload;

import app.serial.api.Serializer;

public final class SerializerHolderM {
    public final Serializer serializer() {
        return DirectUploadRequestSerializer.INSTANCE;
    }
}
