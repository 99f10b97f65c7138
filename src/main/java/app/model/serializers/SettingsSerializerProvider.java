/*
 * Supplies the shared UserUpdateDataSerializer instance as this model's kotlinx serializer.
 */
package app.model.serializers;

import kotlinx.serialization.KSerializer;

public final class SettingsSerializerProvider {
    public final KSerializer serializer() {
        return UserUpdateDataSerializer.INSTANCE;
    }
}
