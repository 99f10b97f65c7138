package app.player.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.ClosedFloatingPointRange;
import kotlin.ranges.RangesKt;

public final class SliderChangeHandler implements Function1<Float, Boolean> {
    public final Function0 $endFraction;
    public final ClosedFloatingPointRange<Float> $modifier;
    public final Function1 $onValueChangeFinished;
    public final float $start;

    public SliderChangeHandler(ClosedFloatingPointRange<Float> closedFloatRange, float f, Function1 function1, Function0 function0) {
        this.$modifier = closedFloatRange;
        this.$start = f;
        this.$onValueChangeFinished = function1;
        this.$endFraction = function0;
    }

    @Override
    public final Boolean invoke(Float obj) {
        // The input is first clamped to the range [a, b]. With 0..1, an input of 1.3 becomes 1.0.
        float fraction = RangesKt.coerceIn(obj.floatValue(), this.$modifier.getStart().floatValue(), this.$modifier.getEndInclusive().floatValue());
        // If the clamped value equals $start, nothing is called and false is returned.
        if (fraction == this.$start) {
            return false;
        }
        this.$onValueChangeFinished.invoke(Float.valueOf(fraction));
        // $endFraction may be null. When set, it runs only after onValueChangeFinished.
        Function0 function0 = this.$endFraction;
        if (function0 != null) {
            function0.invoke();
        }
        return true;
    }
}
