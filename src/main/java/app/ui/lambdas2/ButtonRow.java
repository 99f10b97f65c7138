/*
 * Holds the arguments for ToolBarComposeKt.MessageWithIcon, including the onClick action, and
 * replays them on each invoke with the given composer. Values go out in constructor order,
 * followed by the composer and two flag words.
 */
package app.ui.lambdas2;

import com.soldenor.modules.base.presentation.view.ui.ToolBarComposeKt;

public final class ButtonRow implements ib.e_2 {
    public final String label;
    public final int changedBits2;
    public final tc.b_2 state;
    public final String message;
    public final int changedBits;
    public final p0.p_2 settings;
    public final i0.o_2 modifier;
    public final ib.a_2 onClick;

    public ButtonRow(i0.o_2 modifier, String label, tc.b_2 state, p0.p_2 settings, String message, ib.a_2 onClick, int changedBits, int changedBits2) {
        this.modifier = modifier;
        this.label = label;
        this.state = state;
        this.settings = settings;
        this.message = message;
        this.onClick = onClick;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument must be a non-null Integer, otherwise the cast or getClass throws;
        // its value is unused.
        X.h_2 composer = (X.h_2) obj;
        ((Integer) obj2).getClass();
        // Only changedBits gets its lowest bit set and passes through X.b_2.r, so 8 becomes 9;
        // changedBits2 goes through as stored.
        int changed = X.b_2.r(this.changedBits | 1);
        ib.a_2 onClick = this.onClick;
        int changedBits2 = this.changedBits2;
        ToolBarComposeKt.MessageWithIcon(this.modifier, this.label, this.state, this.settings, this.message, onClick, composer, changed, changedBits2);
        return Ta.q_2.a;
    }
}
