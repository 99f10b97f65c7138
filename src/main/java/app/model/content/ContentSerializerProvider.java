/*
 * Supplies the shared EventItemUIModelSerializer instance as this model's kotlinx serializer.
 */
package app.model.content;

import kotlinx.serialization.KSerializer;

public final class ContentSerializerProvider {
    public final KSerializer serializer() {
        return EventItemUIModelSerializer.INSTANCE;
    }
}
