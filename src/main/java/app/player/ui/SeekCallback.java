/*
 * Converts a seek fraction into a position and passes it to the wrapped callback. When the
 * fallback is enabled and the stored duration is 0, it uses a duration looked up by the track key
 * instead.
 */
package app.player.ui;

import com.soldenor.core.presentation.view.audio_player.AudioPlayerComposables;

public final class SeekCallback implements ib.c_2 {
    public final ib.c_2 $onSeek;
    public final long $originalDurationMs;
    public final String $trackKey;
    public final boolean $useFallbackDuration;

    public SeekCallback(long j, String str, boolean z, ib.c_2 function1) {
        this.$originalDurationMs = j;
        this.$trackKey = str;
        this.$useFallbackDuration = z;
        this.$onSeek = function1;
    }

    @Override
    public final Object invoke(Object obj) {
        float progress = ((Float) obj).floatValue();
        long effectiveDurationMs = (this.$useFallbackDuration && this.$originalDurationMs == 0) ? AudioPlayerComposables.resolveTrackDuration(this.$trackKey) : this.$originalDurationMs;
        // The product is computed in float and then boxed as a Double: 200000 ms at 0.25 gives
        // 50000.0.
        this.$onSeek.invoke(Double.valueOf(effectiveDurationMs * progress));
        return Ta.q_2.a;
    }
}
