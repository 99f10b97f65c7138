/*
 * Hands out the shared TicketResponseSerializer singleton from serializer().
 */
package order.model;

import kotlinx.serialization.KSerializer;

public final class ModelTagSerializerHolder {
    public final KSerializer serializer() {
        return TicketResponseSerializer.INSTANCE;
    }
}
