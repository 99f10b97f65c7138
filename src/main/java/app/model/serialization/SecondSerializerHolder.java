/*
 * Returns the shared PostUIModelSerializer instance, typed as a KSerializer, on each call.
 */
package app.model.serialization;

import kotlinx.serialization.KSerializer;

public final class SecondSerializerHolder {
    public final KSerializer serializer() {
        KSerializer firstSerializer = PostUIModelSerializer.INSTANCE;

        return firstSerializer;
    }
}
