package banner.serializers;

import kotlinx.serialization.KSerializer;

/**
 * Hands out the shared BannerStatisticsSerializer singleton from serializer().
 */
public final class ReportSerializerHolder {
    public final KSerializer serializer() {
        return BannerStatisticsSerializer.INSTANCE;
    }
}
