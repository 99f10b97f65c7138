/*
 * Hands out the shared OrderItemDetailsSerializer singleton from serializer().
 */
package order.model;

import kotlinx.serialization.KSerializer;

public final class ModelHashSerializerHolder {
    public final KSerializer serializer() {
        return OrderItemDetailsSerializer.INSTANCE;
    }
}
