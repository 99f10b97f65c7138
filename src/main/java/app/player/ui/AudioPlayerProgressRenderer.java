/*
 * Captures the arguments of one ReportUiUtils.SliderTrack call and replays that call on invoke
 * with the composer it receives. The value state, enabled flag, marker list, colors, track bounds,
 * sizes and spacing are passed exactly as they were constructed.
 */
package app.player.ui;

import app.reports.ui.ReportUiUtils;

import java.util.List;

public final class AudioPlayerProgressRenderer implements ib.e_2 {
    public final PlayerColors $colors;
    public final int $$changed;
    public final boolean $isEnabled;
    public final float $thumbSize;
    public final float $trackEnd;
    public final List $trackMarkers;
    public final float $trackSize;
    public final float $trackStart;
    public final PlayerSpacing $uiState;
    public final i0.o_2 $value;

    /**
     * The four floats bind by position: f goes to $trackStart, f2 to $trackEnd, f3 to $thumbSize
     * and f4 to $trackSize, and the PlayerSpacing is kept in $uiState.
     */
    public AudioPlayerProgressRenderer(i0.o_2 mutableState, boolean z, List list, PlayerColors playerColors, float f, float f2, float f3, float f4, PlayerSpacing playerSpacing, int i) {
        this.$value = mutableState;
        this.$isEnabled = z;
        this.$trackMarkers = list;
        this.$colors = playerColors;
        this.$trackStart = f;
        this.$trackEnd = f2;
        this.$thumbSize = f3;
        this.$trackSize = f4;
        this.$uiState = playerSpacing;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        X.h_2 composer = (X.h_2) obj;
        ((Integer) obj2).getClass();
        // Bit 0 of the stored $$changed is always set before the conversion.
        int composableLambdaInstance = X.b_2.r(this.$$changed | 1);
        ReportUiUtils.SliderTrack(this.$value, this.$isEnabled, this.$trackMarkers, this.$colors, this.$trackStart, this.$trackEnd, this.$thumbSize, this.$trackSize, this.$uiState, composer, composableLambdaInstance);
        return Ta.q_2.a;
    }
}
