package app.nav.profile;

import kotlinx.serialization.KSerializer;

/**
 * Companion holder that hands back the generated serializer.
 */
public final class ScreenSerializerHolderE {
    /**
     * Returns the shared serializer singleton; nothing is allocated per call.
     */
    public final KSerializer serializer() {
        return ImagePreviewScreenSerializer.INSTANCE;
    }
}
