/*
 * Hands out the shared OrderResponseSerializer singleton from serializer().
 */
package order.model;

import kotlinx.serialization.KSerializer;

public final class ModelExtraSerializerHolder {
    public final KSerializer serializer() {
        return OrderResponseSerializer.INSTANCE;
    }
}
