/*
 * A dialog button action with two behaviours, chosen by which constructor is used. The constructor
 * that takes onDismiss first sets mode 1, and the one that takes scope first sets mode 0. Both
 * modes call onDismiss and hand a block over state to B_2.o with the scope, but they differ in
 * that order and in the block class.
 */
package com.soldenor.core.presentation.view.ui;

import Ta.q_2;

import androidx.compose.material3.b0_2;

import ub.A_2;
import ub.B_2;

public final class DialogButtonAction implements ib.a_2 {

    public final int mode;
    public final A_2 scope;
    public final ib.a_2 onDismiss;
    public final b0_2 state;

    public DialogButtonAction(final ib.a_2 onDismiss, final A_2 scope, final b0_2 state) {
        this.mode = 1;
        this.onDismiss = onDismiss;
        this.scope = scope;
        this.state = state;
    }

    public DialogButtonAction(final A_2 scope, final ib.a_2 onDismiss, final b0_2 state) {
        this.mode = 0;
        this.scope = scope;
        this.onDismiss = onDismiss;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Mode 0 hands off its block before calling onDismiss; any other mode calls onDismiss
        // first and then hands off a different block. Swapping the first two constructor arguments
        // at a call site selects the other constructor and so the other mode.
        switch (this.mode) {
            case 0:
                final b0_2 state = this.state;
                final BaseDialgViewKt$BaseDialogView$1$1$1 action = new BaseDialgViewKt$BaseDialogView$1$1$1(state,
                        null);
                B_2.o(this.scope, null, null, action, 3);
                this.onDismiss.invoke();
                return q_2.a;
            default:
                this.onDismiss.invoke();
                final b0_2 state2 = this.state;
                final BaseDialgViewKt$BaseDialogView$2$1$1$1$1 action2 = new BaseDialgViewKt$BaseDialogView$2$1$1$1$1(
                        state2, null);
                B_2.o(this.scope, null, null, action2, 3);
                return q_2.a;
        }
    }
}
