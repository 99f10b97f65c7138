/*
 * Hands out PlaybackIdSerializer.INSTANCE as the Serializer, creating nothing per call.
 */
package app.upload;

import app.serial.api.Serializer;

public final class SerializerHolderV {
    public final Serializer serializer() {
        return PlaybackIdSerializer.INSTANCE;
    }
}
