/*
 * Captures the arguments of one AudioPlayerLayout call and replays that call on invoke. Track,
 * title, duration, position, volume text, the playing and repeat flags and three callbacks are
 * passed back in constructor order, together with the composer it receives.
 */
package app.player.ui;

import com.soldenor.core.presentation.view.audio_player.AudioPlayerComposables;

public final class AudioPlayerLayoutRenderer implements ib.e_2 {
    public final long $durationMs;
    public final boolean $isPlaying;
    public final boolean $isRepeat;
    public final ib.c_2 $onSeek;
    public final ib.a_2 $onShuffleClick;
    public final ib.c_2 $onVolumeChange;
    public final long $positionMs;
    public final String $title;
    public final AudioUI $track;
    public final String $volume;
    public final i0.o_2 $uiState;

    /**
     * Arguments are stored as given with no null checks, so a null title or callback only surfaces
     * inside AudioPlayerLayout.
     */
    public AudioPlayerLayoutRenderer(i0.o_2 mutableState, AudioUI audioTrack, String str, long j, long j2, String str2, boolean z, boolean z2, ib.c_2 function1, ib.a_2 function0, ib.c_2 function12, int i) {
        this.$uiState = mutableState;
        this.$track = audioTrack;
        this.$title = str;
        this.$durationMs = j;
        this.$positionMs = j2;
        this.$volume = str2;
        this.$isPlaying = z;
        this.$isRepeat = z2;
        this.$onSeek = function1;
        this.$onShuffleClick = function0;
        this.$onVolumeChange = function12;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        X.h_2 composer = (X.h_2) obj;
        ((Integer) obj2).getClass();
        // The flags come from the constant 7 rather than from any captured value, so every replay
        // hands X.b_2.r the same input.
        int composableLambdaInstance = X.b_2.r(7);
        AudioPlayerComposables.AudioPlayerLayout(this.$uiState, this.$track, this.$title, this.$durationMs, this.$positionMs, this.$volume, this.$isPlaying, this.$isRepeat, this.$onSeek, this.$onShuffleClick, this.$onVolumeChange, composer, composableLambdaInstance);
        return Ta.q_2.a;
    }
}
