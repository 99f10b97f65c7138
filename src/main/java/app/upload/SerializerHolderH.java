/*
 * Hands out VideoDetailsResponseSerializer.INSTANCE as the Serializer, creating nothing per call.
 */
package app.upload;

import app.serial.api.Serializer;

public final class SerializerHolderH {
    public final Serializer serializer() {
        return VideoDetailsResponseSerializer.INSTANCE;
    }
}
