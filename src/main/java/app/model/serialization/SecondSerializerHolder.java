package app.model.serialization;

import app.serial.api.Serializer;

public final class SecondSerializerHolder {
    /**
     * Returns the shared PostUIModelSerializer instance, the same object on every call.
     */
    public final Serializer serializer() {
        Serializer firstSerializer = PostUIModelSerializer.INSTANCE;

        return firstSerializer;
    }
}
