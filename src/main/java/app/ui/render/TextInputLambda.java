/*
 * Defers PlayerControlsComposables.showTextInput. The constructor keeps visibility, text, hint,
 * label, icon, the singleLine flag, click and action callbacks, the trailing lambda and two masks.
 * invoke forwards them with the composer it receives as its first argument.
 */
package app.ui.render;

public final class TextInputLambda implements ib.e_2 {
    public final boolean visible;
    /**
     * The order here is text, hint, label, unlike TextFieldLambda's value, label, hint; each is
     * forwarded exactly as stored.
     */
    public final String text;
    public final String hint;
    public final String label;
    public final p0.p_2 icon;
    public final boolean singleLine;
    public final ib.a_2 onClick;
    public final androidx.compose.runtime.internal.a_2 trailing;
    public final ib.a_2 onAction;
    public final int changed;
    public final int defaultFlags;

    public TextInputLambda(boolean visible, String text, String hint, String label, p0.p_2 icon, boolean singleLine, ib.a_2 onClick, androidx.compose.runtime.internal.a_2 trailing, ib.a_2 onAction, int changed, int defaultFlags) {
        this.visible = visible;
        this.text = text;
        this.hint = hint;
        this.label = label;
        this.icon = icon;
        this.singleLine = singleLine;
        this.onClick = onClick;
        this.trailing = trailing;
        this.onAction = onAction;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        X.h_2 composer = (X.h_2)composerArg;
        // Only changed is adjusted, by setting bit 0 before X.b_2.r; defaultFlags passes through
        // unchanged.
        int updatedChanged = X.b_2.r(this.changed | 1);
        ib.a_2 onAction = this.onAction;
        int defaultFlags = this.defaultFlags;
        PlayerControlsComposables.showTextInput(this.visible, this.text, this.hint, this.label, this.icon, this.singleLine, this.onClick, this.trailing, onAction, composer, updatedChanged, defaultFlags);
        return Ta.q_2.a;
    }
}
