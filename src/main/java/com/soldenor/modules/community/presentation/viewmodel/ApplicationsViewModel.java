/*
 * View model for a paged applications list. The constructor sets isLoadingMore to false and passes
 * an observeOnNextPage block bound to itself to B_2.o. requestApplications passes B_2.o a new
 * request block that carries the reload flag.
 */
package com.soldenor.modules.community.presentation.viewmodel;

import Ta.f_2;

import androidx.lifecycle.v_2;

import com.soldenor.base.presentation.viewmodel.BaseViewModel;
import com.soldenor.modules.community.data.ApplicationsPager;

import kotlinx.coroutines.flow.i_2;

import ub.B_2;

import flow.s_2;

public final class ApplicationsViewModel extends BaseViewModel {
    public ApplicationsViewModel(ApplicationsPager repository) {
        this.repository = repository;
        this.pager = kotlin.a_2.a(new Ac.a_2(8));
        this.isLoadingMore = s_2.b(Boolean.FALSE);
        B_2.o(v_2.h(this), null, null, new ApplicationsViewModel$observeOnNextPage$1(this, null), 3);
    }

    public final ApplicationsPager repository;
    public final f_2 pager;
    public final i_2 isLoadingMore;

    /**
     * No earlier request is kept here, so each call creates its own block.
     */
    public final void requestApplications(boolean reload) {
        B_2.o(v_2.h(this), null, null, new ApplicationsViewModel$requestApplications$1(null, this, reload), 3);
    }
}
