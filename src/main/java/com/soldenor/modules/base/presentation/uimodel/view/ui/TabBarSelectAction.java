/*
 * Holds what a tab-bar selection callback needs and acts only when shouldSelect is true. In that
 * case it builds an AppTabBar block around the list state, passes it with the scope to B_2.o, and
 * then stores the tab index in the selected-tab holder. When shouldSelect is false, invoke changes
 * nothing.
 */
package com.soldenor.modules.base.presentation.uimodel.view.ui;

import Ta.q_2;

import X.L_2;

import androidx.compose.foundation.lazy.e_2;

import ub.A_2;
import ub.B_2;

public final class TabBarSelectAction implements ib.a_2 {
    public final /* synthetic */ boolean $shouldSelect;
    public final /* synthetic */ int $tabIndex;
    public final /* synthetic */ L_2 $selectedTab$delegate;
    public final /* synthetic */ e_2 $listState;
    public final /* synthetic */ A_2 $scope;

    @Override
    public final Object invoke() {
        if (this.$shouldSelect) {
            AppTabBarComposeKt$AppTabBar$2$1$1$1$1$1 block = new AppTabBarComposeKt$AppTabBar$2$1$1$1$1$1(this.$listState, null);
            B_2.o(this.$scope, null, null, block, 3);
            Integer tabIndexValue = this.$tabIndex;
            this.$selectedTab$delegate.setValue(tabIndexValue);
        }
        // q_2.a is returned on both paths, so a caller cannot tell from the result whether the tab
        // was selected.
        return q_2.a;
    }

    public TabBarSelectAction(boolean shouldSelect, A_2 scope, int tabIndex, e_2 listState, L_2 selectedTabDelegate) {
        this.$shouldSelect = shouldSelect;
        this.$scope = scope;
        this.$tabIndex = tabIndex;
        this.$listState = listState;
        this.$selectedTab$delegate = selectedTabDelegate;
    }
}
