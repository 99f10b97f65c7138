/*
 * Replays one of two slider calls with the same argument list. Kind 0 goes to
 * CoreUiComponents.showSliderControl and every other kind to PlayerControlsComposables.showSlider.
 * kind is a constructor parameter, so the caller picks the target while both share one field
 * layout.
 */
package app.ui.render;

import com.soldenor.core.presentation.view.ui.CoreUiComponents;

public final class SliderLambda implements ib.e_2 {
    public final int kind;
    public final i0.o_2 modifier;
    public final String label;
    public final boolean enabled;
    /**
     * enabled and readOnly are adjacent booleans, so swapping them at construction compiles
     * without complaint.
     */
    public final boolean readOnly;
    /**
     * A boxed Float passed on without unboxing, so a null reaches the called composable instead of
     * failing here.
     */
    public final Float value;
    public final ib.c_2 onValueChange;
    public final int changed;
    public final int defaultFlags;

    public SliderLambda(i0.o_2 modifier, String label, boolean enabled, boolean readOnly, Float value, ib.c_2 onValueChange, int changed, int defaultFlags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.label = label;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.value = value;
        this.onValueChange = onValueChange;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        X.h_2 composer;
        switch (this.kind) {
            default: {
                composer = (X.h_2)composerArg;
                // Both paths set bit 0 of changed before X.b_2.r and pass defaultFlags as is.
                int updatedChanged = X.b_2.r(this.changed | 1);
                ib.c_2 onValueChange = this.onValueChange;
                int defaultFlags = this.defaultFlags;
                PlayerControlsComposables.showSlider(this.modifier, this.label, this.enabled, this.readOnly, this.value, onValueChange, composer, updatedChanged, defaultFlags);
                return Ta.q_2.a;
            }
            case 0:
        }
        composer = (X.h_2)composerArg;
        int updatedChanged = X.b_2.r(this.changed | 1);
        ib.c_2 onValueChange = this.onValueChange;
        int defaultFlags = this.defaultFlags;
        CoreUiComponents.showSliderControl(this.modifier, this.label, this.enabled, this.readOnly, this.value, onValueChange, composer, updatedChanged, defaultFlags);
        return Ta.q_2.a;
    }
}
