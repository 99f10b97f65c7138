package app.navigation2;

import kotlinx.serialization.KSerializer;

/**
 * Companion holder that hands back the generated serializer.
 */
public final class ReportSerializerHolderB {
    /**
     * Returns the shared serializer singleton; nothing is allocated per call.
     */
    public final KSerializer serializer() {
        return AddStoriesSerializer.INSTANCE;
    }
}
