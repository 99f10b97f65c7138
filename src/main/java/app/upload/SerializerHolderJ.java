/*
 * Hands out DirectUploadSerializer.INSTANCE as the Serializer, creating nothing per call.
 */
package app.upload;

import app.serial.api.Serializer;

public final class SerializerHolderJ {
    public final Serializer serializer() {
        return DirectUploadSerializer.INSTANCE;
    }
}
