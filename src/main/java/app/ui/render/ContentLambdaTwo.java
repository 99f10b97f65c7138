/*
 * Holds the arguments of CoreUiComponents.showPlayerOverlay and replays that call when invoked
 * with a composer. The modifier, both flags and the selection callback are forwarded exactly as
 * stored.
 */
package app.ui.render;

import com.soldenor.core.presentation.view.ui.CoreUiComponents;

public final class ContentLambdaTwo implements ib.e_2 {
    public final i0.o_2 modifier;
    public final boolean visible;
    public final boolean enabled;
    public final ib.c_2 onSelected;
    public final int changed;

    public ContentLambdaTwo(i0.o_2 modifier, boolean visible, boolean enabled, ib.c_2 onSelected, int changed) {
        this.modifier = modifier;
        this.visible = visible;
        this.enabled = enabled;
        this.onSelected = onSelected;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        X.h_2 composer = (X.h_2)composerArg;
        // The lowest bit of changed is set before X.b_2.r; no defaultFlags mask is captured for
        // this call.
        int updatedChanged = X.b_2.r(this.changed | 1);
        boolean enabled = this.enabled;
        ib.c_2 onSelected = this.onSelected;
        CoreUiComponents.showPlayerOverlay(this.modifier, this.visible, enabled, onSelected, composer, updatedChanged);
        return Ta.q_2.a;
    }
}
