package app.nav.profile;

import kotlinx.serialization.KSerializer;

/**
 * Companion holder that hands back the generated serializer.
 */
public final class ScreenSerializerHolderL {
    /**
     * Returns the shared serializer singleton; nothing is allocated per call.
     */
    public final KSerializer serializer() {
        return ReportDetailsScreenSerializer.INSTANCE;
    }
}
