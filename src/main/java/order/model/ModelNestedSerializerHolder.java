/*
 * Hands out the shared OrderTicketResponseSerializer singleton from serializer().
 */
package order.model;

import kotlinx.serialization.KSerializer;

public final class ModelNestedSerializerHolder {
    public final KSerializer serializer() {
        return OrderTicketResponseSerializer.INSTANCE;
    }
}
