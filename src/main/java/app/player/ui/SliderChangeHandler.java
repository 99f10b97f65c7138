package app.player.ui;

import app.ui.util.UiHelpers;

public final class SliderChangeHandler implements ib.c_2 {
    public final ib.a_2 $endFraction;
    public final ob.d_2 $modifier;
    public final ib.c_2 $onValueChangeFinished;
    public final float $start;

    public SliderChangeHandler(ob.d_2 closedFloatRange, float f, ib.c_2 function1, ib.a_2 function0) {
        this.$modifier = closedFloatRange;
        this.$start = f;
        this.$onValueChangeFinished = function1;
        this.$endFraction = function0;
    }

    @Override
    public final Object invoke(Object obj) {
        // The input is first clamped to the range [a, b]. With 0..1, an input of 1.3 becomes 1.0.
        float fraction = UiHelpers.coerceInFloatRange(((Float) obj).floatValue(), this.$modifier.a, this.$modifier.b);
        // If the clamped value equals $start, nothing is called and false is returned.
        if (fraction == this.$start) {
            return false;
        }
        this.$onValueChangeFinished.invoke(Float.valueOf(fraction));
        // $endFraction may be null. When set, it runs only after onValueChangeFinished.
        ib.a_2 function0 = this.$endFraction;
        if (function0 != null) {
            function0.invoke();
        }
        return true;
    }
}
