/*
 * Holds the arguments for ToolBarComposeKt.IconLabelButton and replays them on each invoke with
 * the given composer. The selected flag and onClick action are final, so changing either needs a
 * new instance.
 */
package app.ui.lambdas2;

import com.soldenor.modules.base.presentation.view.ui.ToolBarComposeKt;

public final class CardLayout implements ib.e_2 {
    public final float borderWidth;
    public final long endColor;
    public final float fontSize;
    public final int changedBits2;
    public final long startColor;

    public final tc.b_2 shape;
    public final String text;
    public final float elevation;
    public final i0.o_2 modifier;
    public final ib.a_2 onClick;
    public final boolean selected;

    /**
     * The changedBits argument is not kept in any field; only changedBits2 reaches the call.
     */
    public CardLayout(i0.o_2 modifier, String text, float fontSize, long startColor, long endColor, tc.b_2 shape, float elevation, float borderWidth, boolean selected, ib.a_2 onClick, int changedBits, int changedBits2) {
        this.modifier = modifier;
        this.text = text;
        this.fontSize = fontSize;
        this.startColor = startColor;
        this.endColor = endColor;
        this.shape = shape;
        this.elevation = elevation;
        this.borderWidth = borderWidth;
        this.selected = selected;
        this.onClick = onClick;
        this.changedBits2 = changedBits2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        X.h_2 composer = (X.h_2) obj;
        ((Integer) obj2).getClass();
        // The first flag word comes from the fixed value 27649 rather than a field, while the
        // second comes from changedBits2 without its lowest bit being set.
        int changed = X.b_2.r(27649);
        int changed1 = X.b_2.r(this.changedBits2);
        boolean selected = this.selected;
        ib.a_2 onClick = this.onClick;
        ToolBarComposeKt.IconLabelButton(this.modifier, this.text, this.fontSize, this.startColor, this.endColor, this.shape, this.elevation, this.borderWidth, selected, onClick, composer, changed, changed1);
        return Ta.q_2.a;
    }
}
