/*
 * An action whose invoke picks one of two objects by index, builds it from preferences, viewModel
 * and callback, and hands it with scope to B_2.o before returning q_2.a. The constructor only
 * stores its arguments.
 */
package com.soldenor.modules.splash.presentation.view;

import Ta.q_2;

import ib.c_2;

import ub.A_2;
import ub.B_2;

import com.soldenor.core.data.local.AppSharedRepository;
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel;

public final class LaunchLanguageAction implements ib.a_2 {

    /**
     * Index 0 selects LanguageView$2$2$1$1, and every other value selects LanguageView$2$4$1$1. It
     * is the last constructor argument even though it is stored first.
     */
    public final int index;
    public final AppInfoViewModel viewModel;
    public final AppSharedRepository preferences;
    public final c_2 callback;
    public final A_2 scope;

    public LaunchLanguageAction(A_2 coroutineScope, AppSharedRepository appSharedRepository, AppInfoViewModel viewModel, c_2 callback, int i) {
        this.index = i;

        scope = coroutineScope;
        preferences = appSharedRepository;
        this.viewModel = viewModel;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0: {
                B_2.o(scope, null, null,
                        new LanguageActivityKt$LanguageView$2$2$1$1(preferences, viewModel, callback, null), 3);
                return q_2.a;
            }
            default: {
                B_2.o(scope, null, null,
                        new LanguageActivityKt$LanguageView$2$4$1$1(preferences, viewModel, callback, null), 3);
                return q_2.a;
            }
        }
    }

}
