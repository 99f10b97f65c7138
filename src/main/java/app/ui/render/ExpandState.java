package app.ui.render;

public final class ExpandState {
    public final androidx.compose.animation.core.a_2 progressAnimatable = t.a_2.a(0.0f);
    public final X.L_2 expandedState;
    public final X.L_2 visibleState;

    /**
     * progress always starts at 0 and visibleState at false, whatever expanded is.
     */
    public ExpandState(boolean expanded) {
        this.expandedState = androidx.compose.runtime.e_2.l(expanded);
        this.visibleState = androidx.compose.runtime.e_2.l(Boolean.FALSE);
    }

    public final float getProgress() {
        return ((Number)this.progressAnimatable.e()).floatValue();
    }
}
