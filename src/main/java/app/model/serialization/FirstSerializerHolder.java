/*
 * Returns the shared PostMediaUIModelSerializer instance as a KSerializer.
 */
package app.model.serialization;

import kotlinx.serialization.KSerializer;

public final class FirstSerializerHolder {
    public final KSerializer serializer() {
        return PostMediaUIModelSerializer.INSTANCE;
    }
}
