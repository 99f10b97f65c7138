/*
 * Holds a modifier, a title and two colors for ToolBarComposeKt.ShowSnackbar and replays them on
 * each invoke with the given composer, in constructor order.
 */
package app.ui.lambdas2;

import com.soldenor.modules.base.presentation.view.ui.ToolBarComposeKt;

public final class TitleBar implements ib.e_2 {
    public final long endColor;
    public final int flags;
    public final int changedBits;
    public final long startColor;
    public final String title;
    public final i0.o_2 modifier;

    public TitleBar(i0.o_2 modifier, String title, long startColor, long endColor, int changedBits, int flags) {
        this.modifier = modifier;
        this.title = title;
        this.startColor = startColor;
        this.endColor = endColor;
        this.changedBits = changedBits;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument must be a non-null Integer; its value is not used.
        X.h_2 composer = (X.h_2) obj;
        ((Integer) obj2).getClass();
        // changedBits gets its lowest bit set before X.b_2.r, so 6 becomes 7; flags is passed
        // unchanged.
        int changed = X.b_2.r(this.changedBits | 1);
        long endColor = this.endColor;
        int flags = this.flags;
        ToolBarComposeKt.ShowSnackbar(this.modifier, this.title, this.startColor, endColor, composer, changed, flags);
        return Ta.q_2.a;
    }
}
