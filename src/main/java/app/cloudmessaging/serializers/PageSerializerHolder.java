package app.cloudmessaging.serializers;

import kotlinx.serialization.KSerializer;

public final class PageSerializerHolder {

    /**
     * Returns the instance field on every call; nothing is created here.
     */
    public final KSerializer serializer() {
        return NavigationParamSerializer.instance;
    }
}
