package app.model.serialization;

import app.serial.api.Serializer;

public final class FirstSerializerHolder {
    /**
     * Returns the shared PostMediaUIModelSerializer instance, the same object on every call.
     */
    public final Serializer serializer() {
        return PostMediaUIModelSerializer.INSTANCE;
    }
}
