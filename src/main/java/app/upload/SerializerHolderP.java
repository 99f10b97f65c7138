/*
 * Hands out DirectUploadRequestMainSerializer.INSTANCE as the Serializer, creating nothing per
 * call.
 */
package app.upload;

import app.serial.api.Serializer;

public final class SerializerHolderP {
    public final Serializer serializer() {
        return DirectUploadRequestMainSerializer.INSTANCE;
    }
}
