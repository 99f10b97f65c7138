package app.cloudmessaging.serializers;

import app.serial.api.Serializer;

public final class SettingsSerializerHolder {
    /**
     * Returns the INSTANCE field on every call; nothing is created here.
     */
    public final Serializer serializer() {
        return NotificationParamSerializer.INSTANCE;
    }
}
