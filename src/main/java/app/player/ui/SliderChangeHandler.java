/*
 * Turns a raw slider value into change notifications. The input is clamped into the captured range
 * and compared with the value captured at construction. Only a real change reaches onValueChange
 * and the optional finished callback, and the Boolean result tells the caller whether anything was
 * forwarded.
 */
package app.player.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.ClosedFloatingPointRange;
import kotlin.ranges.RangesKt;

public final class SliderChangeHandler implements Function1<Float, Boolean> {
    public final Function0 $onValueChangeFinished;
    public final ClosedFloatingPointRange<Float> $valueRange;
    public final Function1 $onValueChange;
    public final float $value;

    public SliderChangeHandler(ClosedFloatingPointRange<Float> valueRange, float value, Function1 onValueChange, Function0 onValueChangeFinished) {
        this.$valueRange = valueRange;
        this.$value = value;
        this.$onValueChange = onValueChange;
        this.$onValueChangeFinished = onValueChangeFinished;
    }

    @Override
    public final Boolean invoke(Float newValue) {
        // With range 0..1 and $value 1.0, an input of 1.3 clamps to 1.0 and counts as unchanged.
        // coerceIn throws IllegalArgumentException if the range start exceeds its end.
        float fraction = RangesKt.coerceIn(newValue.floatValue(), this.$valueRange.getStart().floatValue(), this.$valueRange.getEndInclusive().floatValue());
        // If the clamped value equals $value, nothing is called and false is returned.
        if (fraction == this.$value) {
            return false;
        }
        this.$onValueChange.invoke(Float.valueOf(fraction));
        // $onValueChangeFinished may be null. When set, it runs only after onValueChange.
        Function0 onFinished = this.$onValueChangeFinished;
        if (onFinished != null) {
            onFinished.invoke();
        }
        return true;
    }
}
