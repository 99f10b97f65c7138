/*
 * Holds the arguments for ToolBarComposeKt.LinkifiedText and replays them on each invoke with the
 * given composer. It has no modifier, so title is the first argument.
 */
package app.ui.lambdas2;

import com.soldenor.modules.base.presentation.view.ui.ToolBarComposeKt;

public final class HeaderSection implements ib.e_2 {
    public final long color;
    public final int count;
    public final int changedBits2;
    public final int changedBits;
    public final long padding;
    public final long spacing;
    public final P0.A_2 textStyle;
    public final String title;

    public HeaderSection(String title, int count, long color, P0.A_2 textStyle, long padding, long spacing, int changedBits, int changedBits2) {
        this.title = title;
        this.count = count;
        this.color = color;
        this.textStyle = textStyle;
        this.padding = padding;
        this.spacing = spacing;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument must be a non-null Integer; its value is not used.
        X.h_2 composer = (X.h_2) obj;
        ((Integer) obj2).getClass();
        // changedBits gets its lowest bit set before X.b_2.r, so 0 becomes 1; changedBits2 is
        // passed as stored.
        int changed = X.b_2.r(this.changedBits | 1);
        long spacing = this.spacing;
        int changedBits2 = this.changedBits2;
        ToolBarComposeKt.LinkifiedText(this.title, this.count, this.color, this.textStyle, this.padding, spacing, composer, changed, changedBits2);
        return Ta.q_2.a;
    }
}
