/*
 * Captures the arguments of one ReportUiUtils.AudioSlider call, including three flag words, and
 * replays that call on invoke with the composer it receives. Many field names do not match the
 * parameter they hold. Because invoke passes the fields back in constructor order, position alone
 * links each argument to AudioSlider.
 */
package app.player.ui;

import app.reports.ui.ReportUiUtils;

import kotlin.collections.EmptyList;

public final class AudioPlayerScreenRenderer implements ib.e_2 {
    public final float $end;
    public final PlayerColors $colors;
    public final int $$changed;
    public final int $$changed1;
    public final int $$default;
    public final ib.a_2 $endFraction;
    public final boolean $isEnabled;
    public final ob.d_2 $modifier;
    public final y.i_2 $modifier2;
    public final ib.c_2 $onValueChangeFinished;
    public final EmptyList $start;
    public final float $steps;
    public final PlayerSpacing $textStyle;
    public final i0.o_2 $uiState;
    public final float $value;
    public final SliderState $valueRange;

    /**
     * Mapping by position: f goes to $value, f2 to $end, the ob.d_2 to $modifier, function1 to
     * $onValueChangeFinished, function0 to $endFraction, the list to $start, the PlayerSpacing to
     * $textStyle and the y.i_2 to $modifier2.
     */
    public AudioPlayerScreenRenderer(i0.o_2 mutableState, SliderState sliderState, float f, float f2, ob.d_2 closedFloatRange, float $steps, ib.c_2 function1, ib.a_2 function0, EmptyList list, boolean z, PlayerColors playerColors, PlayerSpacing playerSpacing, y.i_2 modifier, int baseline, int $changed1, int $default) {
        this.$uiState = mutableState;
        this.$valueRange = sliderState;
        this.$value = f;
        this.$end = f2;
        this.$modifier = closedFloatRange;
        this.$steps = $steps;
        this.$onValueChangeFinished = function1;
        this.$endFraction = function0;
        this.$start = list;
        this.$isEnabled = z;
        this.$colors = playerColors;
        this.$textStyle = playerSpacing;
        this.$modifier2 = modifier;
        this.$$changed = baseline;
        this.$$changed1 = $changed1;
        this.$$default = $default;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        X.h_2 composer = (X.h_2) obj;
        ((Integer) obj2).getClass();
        // Only the first flag word has bit 0 set. $$changed1 goes through X.b_2.r as stored, and
        // $$default is passed raw with no conversion.
        int composableLambdaInstance = X.b_2.r(this.$$changed | 1);
        int composableLambdaInstance2 = X.b_2.r(this.$$changed1);
        i0.o_2 mutableState = this.$uiState;
        PlayerColors playerColors = this.$colors;
        y.i_2 modifier = this.$modifier2;
        int i = this.$$default;
        ReportUiUtils.AudioSlider(mutableState, this.$valueRange, this.$value, this.$end, this.$modifier, this.$steps, this.$onValueChangeFinished, this.$endFraction, this.$start, this.$isEnabled, playerColors, this.$textStyle, modifier, composer, composableLambdaInstance, composableLambdaInstance2, i);
        return Ta.q_2.a;
    }
}
