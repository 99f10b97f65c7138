/*
 * Hands out BunnyResponseSerializer.INSTANCE as the Serializer, creating nothing per call.
 */
package app.upload;

import app.serial.api.Serializer;

public final class SerializerHolderC {
    public final Serializer serializer() {
        return BunnyResponseSerializer.INSTANCE;
    }
}
