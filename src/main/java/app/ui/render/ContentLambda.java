/*
 * Captures every argument of PlayerControlsComposables.showHeader so the call can be replayed
 * later. invoke takes the composer from its first argument and ignores the second. It then
 * forwards the stored values in constructor order, and only the changed mask is altered on the
 * way.
 */
package app.ui.render;

public final class ContentLambda implements ib.e_2 {
    public final i0.o_2 modifier;
    public final i0.l_2 modifierCompanion;
    public final long color;
    public final P0.A_2 textStyle;
    public final String title;
    public final int maxLines;
    public final String subtitle;
    public final String placeholder;
    public final P0.t_2 startIcon;
    public final P0.t_2 endIcon;
    public final long padding;
    /**
     * changed and defaultFlags are the two bit masks handed to showHeader; defaultFlags goes
     * through untouched.
     */
    public final int changed;
    public final int defaultFlags;

    public ContentLambda(i0.o_2 modifier, i0.l_2 modifierCompanion, long color, P0.A_2 textStyle, String title, int maxLines, String subtitle, String placeholder, P0.t_2 startIcon, P0.t_2 endIcon, long padding, int changed, int defaultFlags) {
        this.modifier = modifier;
        this.modifierCompanion = modifierCompanion;
        this.color = color;
        this.textStyle = textStyle;
        this.title = title;
        this.maxLines = maxLines;
        this.subtitle = subtitle;
        this.placeholder = placeholder;
        this.startIcon = startIcon;
        this.endIcon = endIcon;
        this.padding = padding;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        X.h_2 composer = (X.h_2)composerArg;
        // Bit 0 of the stored mask is forced on before X.b_2.r derives the value passed down, so a
        // stored 4 becomes 5 first. The final field itself is never modified, so every invocation
        // starts from the same value.
        int updatedChanged = X.b_2.r(this.changed | 1);
        long padding = this.padding;
        int defaultFlags = this.defaultFlags;
        PlayerControlsComposables.showHeader(this.modifier, this.modifierCompanion, this.color, this.textStyle, this.title, this.maxLines, this.subtitle, this.placeholder, this.startIcon, this.endIcon, padding, composer, updatedChanged, defaultFlags);
        return Ta.q_2.a;
    }
}
