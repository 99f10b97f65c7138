package banner.serializers;

import kotlinx.serialization.KSerializer;

/**
 * Hands out the shared CreateOrderParamSerializer singleton from serializer().
 */
public final class ReportFieldSerializerHolder {
    public final KSerializer serializer() {
        return CreateOrderParamSerializer.INSTANCE;
    }
}
