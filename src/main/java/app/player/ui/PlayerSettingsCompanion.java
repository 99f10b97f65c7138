/*
 * Returns the shared AudioUiSerializer.INSTANCE as its Qb.c_2 serializer.
 */
package app.player.ui;

public final class PlayerSettingsCompanion {
    public final Qb.c_2 serializer() {
        return AudioUiSerializer.INSTANCE;
    }
}
