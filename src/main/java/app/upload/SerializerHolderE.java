/*
 * Hands out VideoDetailsSerializer.INSTANCE as the Serializer, creating nothing per call.
 */
package app.upload;

import app.serial.api.Serializer;

public final class SerializerHolderE {
    public final Serializer serializer() {
        return VideoDetailsSerializer.INSTANCE;
    }
}
