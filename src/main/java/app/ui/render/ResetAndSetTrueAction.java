/*
 * A no-argument action: if a callback is present it calls a() on it, then sets state to
 * Boolean.TRUE. kind is stored, but both switch paths do the same work.
 */
package app.ui.render;

public final class ResetAndSetTrueAction implements ib.a_2 {
    public final int kind;
    public final H0.u0_2 callback;
    public final X.L_2 state;

    public ResetAndSetTrueAction(H0.u0_2 callback, X.L_2 state, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default: {
                H0.u0_2 callback = this.callback;
                // A non-null callback must be an H0.X_2, or the cast throws ClassCastException
                // before state is set.
                if (callback != null) {
                    ((H0.X_2)callback).a();
                }
                // state is set even when callback is null, and it must itself be non-null.
                X.L_2 state = this.state;
                Boolean value = Boolean.TRUE;
                state.setValue(value);
                return Ta.q_2.a;
            }
            case 0:
        }
        H0.u0_2 callback = this.callback;
        if (callback != null) {
            ((H0.X_2)callback).a();
        }
        X.L_2 state = this.state;
        Boolean value = Boolean.TRUE;
        state.setValue(value);
        return Ta.q_2.a;
    }
}
