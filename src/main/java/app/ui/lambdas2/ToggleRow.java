/*
 * Holds the arguments for ToolBarComposeKt.ActionButton, including a label, a font size, two
 * colors, a border width, the enabled flag and the onToggle action, and replays them on each
 * invoke with the given composer. The enabled flag is final, so a new instance is needed when it
 * changes.
 */
package app.ui.lambdas2;

import com.soldenor.modules.base.presentation.view.ui.ToolBarComposeKt;

public final class ToggleRow implements ib.e_2 {
    public final float borderWidth;
    public final long endColor;
    public final float fontSize;
    public final int flags;
    public final long startColor;
    public final int changedBits;

    public final boolean enabled;
    public final String label;
    public final i0.o_2 modifier;
    public final ib.a_2 onToggle;

    public ToggleRow(i0.o_2 modifier, String label, float fontSize, long startColor, long endColor, float borderWidth, boolean enabled, ib.a_2 onToggle, int changedBits, int flags) {
        this.modifier = modifier;
        this.label = label;
        this.fontSize = fontSize;
        this.startColor = startColor;
        this.endColor = endColor;
        this.borderWidth = borderWidth;
        this.enabled = enabled;
        this.onToggle = onToggle;
        this.changedBits = changedBits;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument must be a non-null Integer; its value is not used.
        X.h_2 composer = (X.h_2) obj;
        ((Integer) obj2).getClass();
        // changedBits gets its lowest bit set before X.b_2.r, so 4 becomes 5; flags is passed
        // unchanged.
        int changed = X.b_2.r(this.changedBits | 1);
        ib.a_2 onToggle = this.onToggle;
        int flags = this.flags;
        ToolBarComposeKt.ActionButton(this.modifier, this.label, this.fontSize, this.startColor, this.endColor, this.borderWidth, this.enabled, onToggle, composer, changed, flags);
        return Ta.q_2.a;
    }
}
