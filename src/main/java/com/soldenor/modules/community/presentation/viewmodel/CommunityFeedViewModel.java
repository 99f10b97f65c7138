/*
 * View model for the community feed. It keeps a repository and an isLoadingMore holder that starts
 * at false. On construction it passes an observeOnNextPage block bound to itself to B_2.o.
 */
package com.soldenor.modules.community.presentation.viewmodel;

import androidx.lifecycle.v_2;

import com.soldenor.base.presentation.viewmodel.BaseViewModel;

import courses.CommunityViewModelState;

import kotlinx.coroutines.flow.i_2;

import ub.B_2;

import flow.s_2;

public final class CommunityFeedViewModel extends BaseViewModel {
    public CommunityFeedViewModel(CommunityViewModelState repository) {
        this.repository = repository;
        kotlin.a_2.a(new Ac.a_2(16));
        this.isLoadingMore = s_2.b(Boolean.FALSE);
        B_2.o(v_2.h(this), null, null, new CoursesViewModel$observeOnNextPage$1(this, null), 3);
    }

    public final CommunityViewModelState repository;
    public final i_2 isLoadingMore;

    @Override
    public final void d() {
    }
}
