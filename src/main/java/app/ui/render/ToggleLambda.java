/*
 * Replays PlayerControlsComposables.showToggle with what it captured: the checked flag, label,
 * icon, tint, trailing lambda, enabled flag and toggle callback. It adds the composer from
 * invoke's first argument and the two masks.
 */
package app.ui.render;

public final class ToggleLambda implements ib.e_2 {
    public final boolean checked;
    public final String label;
    public final graphics.N_2 icon;
    /**
     * Forwarded as a raw long with no conversion here.
     */
    public final long tint;
    public final androidx.compose.runtime.internal.a_2 trailing;
    public final boolean enabled;
    public final ib.a_2 onToggle;
    public final int changed;
    public final int defaultFlags;

    public ToggleLambda(boolean checked, String label, graphics.N_2 icon, long tint, androidx.compose.runtime.internal.a_2 trailing, boolean enabled, ib.a_2 onToggle, int changed, int defaultFlags) {
        this.checked = checked;
        this.label = label;
        this.icon = icon;
        this.tint = tint;
        this.trailing = trailing;
        this.enabled = enabled;
        this.onToggle = onToggle;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        X.h_2 composer = (X.h_2)composerArg;
        // Bit 0 of changed is forced on before X.b_2.r derives the mask passed on; defaultFlags is
        // unchanged.
        int updatedChanged = X.b_2.r(this.changed | 1);
        androidx.compose.runtime.internal.a_2 composableLambda = this.trailing;
        ib.a_2 onToggle = this.onToggle;
        int defaultFlags = this.defaultFlags;
        // trailing comes before enabled and onToggle in this call, following the constructor
        // order.
        PlayerControlsComposables.showToggle(this.checked, this.label, this.icon, this.tint, composableLambda, this.enabled, onToggle, composer, updatedChanged, defaultFlags);
        return Ta.q_2.a;
    }
}
