package app.cloudmessaging.serializers;

import app.serial.api.Serializer;

public final class PageSerializerHolder {

    /**
     * Returns the INSTANCE field on every call; nothing is created here.
     */
    public final Serializer serializer() {
        return NavigationParamSerializer.INSTANCE;
    }
}
