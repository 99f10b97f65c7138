/*
 * Holds the arguments for ToolBarComposeKt.ToolBarTitleWithIcon, including a maxLines count and a
 * text style, and replays them on each invoke with the given composer, in constructor order.
 */
package app.ui.lambdas2;

import com.soldenor.modules.base.presentation.view.ui.ToolBarComposeKt;

public final class InfoLabel implements ib.e_2 {
    public final long color;
    public final int changedBits2;
    public final int maxLines;
    public final long spacing;
    public final P0.A_2 style;
    public final int changedBits;
    public final String text;
    public final i0.o_2 modifier;

    public InfoLabel(i0.o_2 modifier, String text, long color, int maxLines, P0.A_2 style, long spacing, int changedBits, int changedBits2) {
        this.modifier = modifier;
        this.text = text;
        this.color = color;
        this.maxLines = maxLines;
        this.style = style;
        this.spacing = spacing;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument must be a non-null Integer; its value is not used.
        X.h_2 composer = (X.h_2) obj;
        ((Integer) obj2).getClass();
        // changedBits gets its lowest bit set before X.b_2.r, so 2 becomes 3; changedBits2 is
        // passed as stored.
        int changed = X.b_2.r(this.changedBits | 1);
        long spacing = this.spacing;
        int changedBits2 = this.changedBits2;
        ToolBarComposeKt.ToolBarTitleWithIcon(this.modifier, this.text, this.color, this.maxLines, this.style, spacing, composer, changed, changedBits2);
        return Ta.q_2.a;
    }
}
