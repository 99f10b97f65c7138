package app.nav.profile;

import kotlinx.serialization.KSerializer;

/**
 * Companion holder that hands back the generated serializer.
 */
public final class ScreenSerializerHolderT {
    /**
     * Returns the shared serializer instance; nothing is allocated per call.
     */
    public final KSerializer serializer() {
        return VideoSerializer.instance;
    }
}
