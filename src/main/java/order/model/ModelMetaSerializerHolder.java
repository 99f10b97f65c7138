/*
 * Hands out the shared TicketPurchaseResponseSerializer singleton from serializer().
 */
package order.model;

import kotlinx.serialization.KSerializer;

public final class ModelMetaSerializerHolder {
    public final KSerializer serializer() {
        return TicketPurchaseResponseSerializer.INSTANCE;
    }
}
