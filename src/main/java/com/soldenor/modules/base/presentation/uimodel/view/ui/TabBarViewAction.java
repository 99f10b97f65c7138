/*
 * Tab view callback that acts on every call, unlike TabBarSelectAction. It first writes the tab
 * index into the selected-tab holder and only then builds an AppTabView block around the list
 * state and passes it with the scope to B_2.o.
 */
package com.soldenor.modules.base.presentation.uimodel.view.ui;

import Ta.q_2;

import X.L_2;

import androidx.compose.foundation.lazy.e_2;

import ub.A_2;
import ub.B_2;

public final class TabBarViewAction implements ib.a_2 {
    public final /* synthetic */ int $tabIndex;
    public final /* synthetic */ A_2 $scope;
    public final /* synthetic */ L_2 $selectedTab$delegate;
    public final /* synthetic */ e_2 $listState;

    @Override
    public final Object invoke() {
        Integer tabIndexValue = this.$tabIndex;
        this.$selectedTab$delegate.setValue(tabIndexValue);
        AppTabBarComposeKt$AppTabView$2$1$1$1$1$1 block = new AppTabBarComposeKt$AppTabView$2$1$1$1$1$1(this.$listState, null);
        B_2.o(this.$scope, null, null, block, 3);
        return q_2.a;
    }

    /**
     * The argument order differs from TabBarSelectAction: callers pass index, scope, holder, then
     * list state.
     */
    public TabBarViewAction(int tabIndex, A_2 scope, L_2 selectedTabDelegate, e_2 listState) {
        this.$tabIndex = tabIndex;
        this.$scope = scope;
        this.$selectedTab$delegate = selectedTabDelegate;
        this.$listState = listState;
    }
}
