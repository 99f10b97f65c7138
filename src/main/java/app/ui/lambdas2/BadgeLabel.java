/*
 * Holds the arguments for ToolBarComposeKt.ToolBarTitleText and replays them on each invoke with
 * the composer passed as the first argument. The arguments go out in the same order the
 * constructor takes them, with the flag words last.
 */
package app.ui.lambdas2;

import com.soldenor.modules.base.presentation.view.ui.ToolBarComposeKt;

public final class BadgeLabel implements ib.e_2 {
    public final long endColor;
    public final int flags;
    public final long count;
    public final long startColor;
    public final int maxCount;
    public final Integer color;
    public final int changedBits;
    public final String text;
    public final i0.o_2 modifier;

    public BadgeLabel(i0.o_2 modifier, String text, long count, int maxCount, Integer color, long startColor, long endColor, int changedBits, int flags) {
        this.modifier = modifier;
        this.text = text;
        this.count = count;
        this.maxCount = maxCount;
        this.color = color;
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
        // The lowest bit is forced on before X.b_2.r, so changedBits 4 becomes 5; flags is passed
        // unchanged.
        int changed = X.b_2.r(this.changedBits | 1);
        long endColor = this.endColor;
        int flags = this.flags;
        ToolBarComposeKt.ToolBarTitleText(this.modifier, this.text, this.count, this.maxCount, this.color, this.startColor, endColor, composer, changed, flags);
        return Ta.q_2.a;
    }
}
