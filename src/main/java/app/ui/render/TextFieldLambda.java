/*
 * Captures the arguments of PlayerControlsComposables.showTextField. These are the value, label
 * and hint strings, an icon, an enabled flag, click, long-click and value-change callbacks, and a
 * trailing composable lambda. invoke casts its first argument to the composer, ignores the second
 * and forwards everything in that order.
 */
package app.ui.render;

public final class TextFieldLambda implements ib.e_2 {
    /**
     * The three leading Strings are positional, so a swap at construction compiles and shows text
     * in the wrong slot.
     */
    public final String value;
    public final String label;
    public final String hint;
    public final p0.p_2 icon;
    public final boolean enabled;
    public final ib.a_2 onClick;
    public final ib.a_2 onLongClick;
    public final ib.c_2 onValueChange;
    public final androidx.compose.runtime.internal.a_2 trailing;
    public final int changed;

    public TextFieldLambda(String value, String label, String hint, p0.p_2 icon, boolean enabled, ib.a_2 onClick, ib.a_2 onLongClick, ib.c_2 onValueChange, androidx.compose.runtime.internal.a_2 trailing, int changed) {
        this.value = value;
        this.label = label;
        this.hint = hint;
        this.icon = icon;
        this.enabled = enabled;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onValueChange = onValueChange;
        this.trailing = trailing;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        X.h_2 composer = (X.h_2)composerArg;
        // Bit 0 of changed is set before X.b_2.r, and this call takes no defaultFlags mask.
        int updatedChanged = X.b_2.r(this.changed | 1);
        ib.c_2 onValueChange = this.onValueChange;
        androidx.compose.runtime.internal.a_2 composableLambda = this.trailing;
        PlayerControlsComposables.showTextField(this.value, this.label, this.hint, this.icon, this.enabled, this.onClick, this.onLongClick, onValueChange, composableLambda, composer, updatedChanged);
        return Ta.q_2.a;
    }
}
