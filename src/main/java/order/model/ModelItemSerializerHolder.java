/*
 * Hands out the shared OrderDetailsResponseSerializer singleton from serializer().
 */
package order.model;

import kotlinx.serialization.KSerializer;

public final class ModelItemSerializerHolder {
    public final KSerializer serializer() {
        return OrderDetailsResponseSerializer.INSTANCE;
    }
}
