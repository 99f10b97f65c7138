/*
 * Supplies the shared StudentUpdateParamSerializer instance as this model's kotlinx serializer.
 */
package app.model.serializers;

import kotlinx.serialization.KSerializer;

public final class ModelSerializerProvider {
    public final KSerializer serializer() {
        return StudentUpdateParamSerializer.INSTANCE;
    }
}
