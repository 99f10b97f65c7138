/*
 * Captures the arguments of one AudioPlayerControls call and replays that call when invoked. The
 * constructor stores the UI state, the playback flags, position, duration, title and three
 * callbacks, and invoke passes them on unchanged with the composer it is given.
 */
package app.player.ui;

import com.soldenor.core.presentation.view.audio_player.AudioPlayerComposables;

public final class AudioPlayerControlsRenderer implements ib.e_2 {
    public final int $$changed;
    public final long $durationMs;
    public final boolean $isPlaying;
    public final boolean $isRepeat;
    public final ib.c_2 $onSeek;
    public final ib.a_2 $onShuffleClick;
    public final ib.a_2 $onSkipClick;
    public final long $positionMs;
    public final String $title;
    public final i0.o_2 $uiState;

    public AudioPlayerControlsRenderer(i0.o_2 mutableState, boolean z, boolean z2, long j, long j2, String str, ib.c_2 function1, ib.a_2 function0, ib.a_2 function02, int i) {
        this.$uiState = mutableState;
        this.$isPlaying = z;
        this.$isRepeat = z2;
        this.$positionMs = j;
        this.$durationMs = j2;
        this.$title = str;
        this.$onSeek = function1;
        this.$onShuffleClick = function0;
        this.$onSkipClick = function02;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument must be a non-null Integer or the check below throws; its value is
        // never used.
        X.h_2 composer = (X.h_2) obj;
        ((Integer) obj2).getClass();
        // Bit 0 of the captured $$changed is always set before X.b_2.r converts it; a stored 4,
        // for example, is converted as 5.
        int composableLambdaInstance = X.b_2.r(this.$$changed | 1);
        AudioPlayerComposables.AudioPlayerControls(this.$uiState, this.$isPlaying, this.$isRepeat, this.$positionMs, this.$durationMs, this.$title, this.$onSeek, this.$onShuffleClick, this.$onSkipClick, composer, composableLambdaInstance);
        return Ta.q_2.a;
    }
}
