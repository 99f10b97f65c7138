/*
 * An action whose invoke builds a TermsActivityKt object from preferences and onAccepted and hands
 * it with scope to B_2.o. onAccepted is never called here directly; it is only carried inside that
 * object.
 */
package com.soldenor.modules.terms;

import Ta.q_2;

import ub.A_2;
import ub.B_2;

import com.soldenor.core.data.local.AppSharedRepository;

public final class TermsAcceptAction implements ib.a_2 {

    public final A_2 scope;
    public final AppSharedRepository preferences;
    public final ib.a_2 onAccepted;

    public TermsAcceptAction(A_2 coroutineScope, AppSharedRepository appSharedRepository, ib.a_2 onAccepted) {
        scope = coroutineScope;
        preferences = appSharedRepository;
        this.onAccepted = onAccepted;
    }

    @Override
    public final Object invoke() {
        B_2.o(
                scope,
                null,
                null,
                new TermsActivityKt$TermsScreenActivity$1$2$1$1(
                        preferences,
                        onAccepted,
                        null
                ),
                3
        );
        // Returned as soon as B_2.o returns, without reading anything back from it.
        return q_2.a;
    }
}
