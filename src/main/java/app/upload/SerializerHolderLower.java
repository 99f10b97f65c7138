/*
 * Hands out ConfirmChildVideoUploadSerializer.INSTANCE as the Serializer, creating nothing per
 * call.
 */
package app.upload;

import app.serial.api.Serializer;

public final class SerializerHolderLower {
    public final Serializer serializer() {
        return ConfirmChildVideoUploadSerializer.INSTANCE;
    }
}
