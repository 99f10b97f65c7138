/*
 * An n_2 whose b reads onBackState's value at call time, casts it to ib.a_2 and invokes it, so the
 * latest stored action runs.
 */
package app.backpress;

import X.L_2;

import c.n_2;

public final class StateBackCallback extends n_2 {
    public final L_2 onBackState;

    public StateBackCallback(L_2 onBackState, boolean z) {
        super(z);
        this.onBackState = onBackState;
    }

    @Override
    public final void b() {
        ((ib.a_2) this.onBackState.getValue()).invoke();
    }
}
