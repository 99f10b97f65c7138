/*
 * Captures the arguments of CoreUiComponents.showExpandable and replays that call with them when
 * invoked with a composer. The ExpandState reference is passed on as is, so showExpandable works
 * on the very instance the creator holds. Every other argument is forwarded in constructor order.
 */
package app.ui.render;

import com.soldenor.core.presentation.view.ui.CoreUiComponents;

public final class ExpandableLambda implements ib.e_2 {
    public final ExpandState state;
    public final ib.a_2 onToggle;
    public final i0.l_2 modifierCompanion;
    public final boolean enabled;
    /**
     * Three float dimensions follow one another: collapsedHeight, expandedHeight, then
     * cornerRadius. Since all are float, the compiler cannot catch them being swapped at the call
     * site.
     */
    public final float collapsedHeight;
    public final float expandedHeight;
    public final float cornerRadius;
    public final A.D_2 shape;
    public final ib.h_2 contentLambda;
    public final boolean animated;
    public final androidx.compose.runtime.internal.a_2 trailing;
    public final int changed;

    public ExpandableLambda(ExpandState state, ib.a_2 onToggle, i0.l_2 modifierCompanion, boolean enabled, float collapsedHeight, float expandedHeight, float cornerRadius, A.D_2 shape, ib.h_2 contentLambda, boolean animated, androidx.compose.runtime.internal.a_2 trailing, int changed) {
        this.state = state;
        this.onToggle = onToggle;
        this.modifierCompanion = modifierCompanion;
        this.enabled = enabled;
        this.collapsedHeight = collapsedHeight;
        this.expandedHeight = expandedHeight;
        this.cornerRadius = cornerRadius;
        this.shape = shape;
        this.contentLambda = contentLambda;
        this.animated = animated;
        this.trailing = trailing;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        X.h_2 composer = (X.h_2)composerArg;
        // Only bit 0 of changed is forced on before X.b_2.r, and no defaultFlags mask is passed to
        // showExpandable.
        int updatedChanged = X.b_2.r(this.changed | 1);
        ExpandState expandState = this.state;
        ib.h_2 contentLambda = this.contentLambda;
        androidx.compose.runtime.internal.a_2 composableLambda = this.trailing;
        CoreUiComponents.showExpandable(expandState, this.onToggle, this.modifierCompanion, this.enabled, this.collapsedHeight, this.expandedHeight, this.cornerRadius, this.shape, contentLambda, this.animated, composableLambda, composer, updatedChanged);
        return Ta.q_2.a;
    }
}
