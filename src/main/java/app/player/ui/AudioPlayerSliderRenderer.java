/*
 * Captures the arguments of one ReportUiUtils.AudioProgressBar call and replays that call on
 * invoke with the composer it receives. A value state, five floats, the enabled flag, markers,
 * colors, spacing and a y.i_2 are passed on in constructor order.
 */
package app.player.ui;

import app.reports.ui.ReportUiUtils;

import java.util.List;

public final class AudioPlayerSliderRenderer implements ib.e_2 {
    public final PlayerColors $colors;
    public final float $height;
    public final boolean $isEnabled;
    public final float $thumbSize;
    public final float $trackSize;
    public final float $trackEnd;
    public final List $trackMarkers;
    public final float $trackStart;
    public final PlayerSpacing $uiState;
    public final y.i_2 $modifier2;
    public final i0.o_2 $value;

    /**
     * The floats bind in order: f goes to $trackStart, f2 to $trackEnd, f3 to $height, f4 to
     * $thumbSize and f5 to $trackSize, and the PlayerSpacing lands in $uiState.
     */
    public AudioPlayerSliderRenderer(i0.o_2 mutableState, float f, float f2, float f3, float f4, float f5, boolean z, List list, PlayerColors playerColors, PlayerSpacing playerSpacing, y.i_2 modifier, int dirty) {
        this.$value = mutableState;
        this.$trackStart = f;
        this.$trackEnd = f2;
        this.$height = f3;
        this.$thumbSize = f4;
        this.$trackSize = f5;
        this.$isEnabled = z;
        this.$trackMarkers = list;
        this.$colors = playerColors;
        this.$uiState = playerSpacing;
        this.$modifier2 = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        X.h_2 composer = (X.h_2) obj;
        ((Integer) obj2).getClass();
        // The flags are the constant 1 converted by X.b_2.r, so they are identical on every
        // replay.
        int composableLambdaInstance = X.b_2.r(1);
        PlayerColors playerColors = this.$colors;
        PlayerSpacing playerSpacing = this.$uiState;
        y.i_2 modifier = this.$modifier2;
        i0.o_2 mutableState = this.$value;
        float f = this.$trackStart;
        float f2 = this.$trackEnd;
        ReportUiUtils.AudioProgressBar(mutableState, f, f2, this.$height, this.$thumbSize, this.$trackSize, this.$isEnabled, this.$trackMarkers, playerColors, playerSpacing, modifier, composer, composableLambdaInstance);
        return Ta.q_2.a;
    }
}
