/*
 * Hands out the shared EventSummarySerializer singleton from serializer().
 */
package order.model;

import kotlinx.serialization.KSerializer;

public final class ModelSerializerHolder {
    public final KSerializer serializer() {
        return EventSummarySerializer.INSTANCE;
    }
}
