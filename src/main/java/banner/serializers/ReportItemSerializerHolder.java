package banner.serializers;

import kotlinx.serialization.KSerializer;

/**
 * Hands out the shared BannerUIModelSerializer singleton from serializer().
 */
public final class ReportItemSerializerHolder {
    public final KSerializer serializer() {
        return BannerUIModelSerializer.INSTANCE;
    }
}
