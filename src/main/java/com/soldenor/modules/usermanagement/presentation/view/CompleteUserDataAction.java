/*
 * An action whose invoke builds a CompleteUserDataActivityKt object from userData and onComplete,
 * hands it with scope to B_2.o, and returns q_2.a. onComplete is only passed along, not called
 * here.
 */
package com.soldenor.modules.usermanagement.presentation.view;

import Ta.q_2;

import app.core.text.z_2;

import ub.A_2;
import ub.B_2;

public final class CompleteUserDataAction implements ib.a_2 {

    public final A_2 scope;
    public final z_2 userData;
    public final ib.a_2 onComplete;

    public CompleteUserDataAction(A_2 coroutineScope, z_2 userData, ib.a_2 onComplete) {
        scope = coroutineScope;
        this.userData = userData;
        this.onComplete = onComplete;
    }

    @Override
    public final Object invoke() {
        B_2.o(scope, null, null,
                new CompleteUserDataActivityKt$CompleteUseDataMainContent$1$2$1$1$1(
                        userData, onComplete, null), 3);
        return q_2.a;
    }
}
