/*
 * Holds the arguments for ToolBarComposeKt.OutlinedActionButton, including a float progress, an
 * indeterminate flag, two colors, a stroke width, a visible flag and an onFinish action, and
 * replays them on each invoke with the given composer. Values go out in constructor order, then
 * the composer and two flag words.
 */
package app.ui.lambdas2;

import com.soldenor.modules.base.presentation.view.ui.ToolBarComposeKt;

public final class ProgressBar implements ib.e_2 {
    public final long endColor;
    public final int flags;
    public final float progress;
    public final String label;
    public final boolean indeterminate;
    public final i0.o_2 modifier;
    public final long startColor;
    public final float strokeWidth;
    public final boolean visible;
    public final ib.a_2 onFinish;
    public final int changedBits;

    public ProgressBar(i0.o_2 modifier, String label, float progress, boolean indeterminate, long startColor, long endColor, float strokeWidth, boolean visible, ib.a_2 onFinish, int changedBits, int flags) {
        this.modifier = modifier;
        this.label = label;
        this.progress = progress;
        this.indeterminate = indeterminate;
        this.startColor = startColor;
        this.endColor = endColor;
        this.strokeWidth = strokeWidth;
        this.visible = visible;
        this.onFinish = onFinish;
        this.changedBits = changedBits;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument must be a non-null Integer; its value is not used.
        X.h_2 composer = (X.h_2) obj;
        ((Integer) obj2).getClass();
        // changedBits gets its lowest bit set before X.b_2.r, so 0 becomes 1; flags is passed
        // unchanged.
        int changed = X.b_2.r(this.changedBits | 1);
        ib.a_2 onFinish = this.onFinish;
        int flags = this.flags;
        ToolBarComposeKt.OutlinedActionButton(this.modifier, this.label, this.progress, this.indeterminate, this.startColor, this.endColor, this.strokeWidth, this.visible, onFinish, composer, changed, flags);
        return Ta.q_2.a;
    }
}
