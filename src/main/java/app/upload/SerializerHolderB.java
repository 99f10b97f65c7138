/*
 * Hands out UploadDetailsResponseSerializer.INSTANCE as the Serializer, creating nothing per call.
 */
package app.upload;

import app.serial.api.Serializer;

public final class SerializerHolderB {
    public final Serializer serializer() {
        return UploadDetailsResponseSerializer.INSTANCE;
    }
}
