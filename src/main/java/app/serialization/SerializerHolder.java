/*
 * Hands out ServiceSerializer.INSTANCE as this holder's Serializer, creating nothing per call.
 */
package app.serialization;

import app.serial.api.Serializer;

public final class SerializerHolder {
    public final Serializer serializer() {
        return ServiceSerializer.INSTANCE;
    }
}
