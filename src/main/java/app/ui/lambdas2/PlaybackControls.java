/*
 * Holds the arguments for two ToolBarComposeKt text calls and replays them on each invoke with the
 * given composer. Kind 0 calls MessageTextWithColor and kind 1 calls MessageText, each with the
 * same argument list. Both calls take arguments in a different order from the fields: icon, the
 * two flag words, color, size, tint, style, composer, modifier, count and finally label.
 */
package app.ui.lambdas2;

import com.soldenor.modules.base.presentation.view.ui.ToolBarComposeKt;

public final class PlaybackControls implements ib.e_2 {

    public final int kind;
    public final long color;
    public final int icon;
    public final int changedBits2;
    public final int changedBits;
    public final long tint;
    public final long size;
    public final Integer count;
    public final i0.o_2 modifier;
    public final String label;
    public final P0.A_2 style;

    public PlaybackControls(i0.o_2 modifier, String label, int icon, long color, P0.A_2 style, long size, Integer count, long tint, int changedBits, int changedBits2) {
        this.kind = 0;
        this.modifier = modifier;
        this.label = label;
        this.icon = icon;
        this.color = color;
        this.style = style;
        this.size = size;
        this.count = count;
        this.tint = tint;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
    }

    /**
     * The two constructors differ only in whether size or count comes sixth, and that order alone
     * picks the kind. Example: a long in the sixth position and an Integer seventh selects the
     * kind 0 constructor; an Integer sixth and a long seventh selects kind 1.
     */
    public PlaybackControls(i0.o_2 modifier, String label, int icon, long color, P0.A_2 style, Integer count, long size, long tint, int changedBits, int changedBits2) {
        this.kind = 1;
        this.modifier = modifier;
        this.label = label;
        this.icon = icon;
        this.color = color;
        this.style = style;
        this.count = count;
        this.size = size;
        this.tint = tint;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        // The composer cast runs before the switch, so a first argument of another type fails for
        // both kinds.
        X.h_2 composer = (X.h_2) obj;
        switch (kind) {
            case 0: {
                ((Integer) obj2).getClass();
                // changedBits gets its lowest bit set before X.b_2.r, so 10 becomes 11;
                // changedBits2 passes unchanged.
                int changed = X.b_2.r(this.changedBits | 1);
                long tint = this.tint;
                int changedBits2 = this.changedBits2;
                i0.o_2 modifierValue = this.modifier;
                String textValue = this.label;
                int iconValue = this.icon;
                long color = this.color;
                P0.A_2 textStyle = this.style;
                ToolBarComposeKt.MessageTextWithColor(iconValue, changed, changedBits2, color, this.size, tint, textStyle, composer, modifierValue, this.count, textValue);
                return Ta.q_2.a;
            }
            default: {
                ((Integer) obj2).getClass();
                int changed = X.b_2.r(this.changedBits | 1);
                long tint = this.tint;
                int changedBits2 = this.changedBits2;
                i0.o_2 modifierValue = this.modifier;
                String textValue = this.label;
                int iconValue = this.icon;
                long color = this.color;
                P0.A_2 textStyle = this.style;
                Integer num = this.count;
                ToolBarComposeKt.MessageText(iconValue, changed, changedBits2, color, this.size, tint, textStyle, composer, modifierValue, num, textValue);
                return Ta.q_2.a;
            }
        }
    }
}
