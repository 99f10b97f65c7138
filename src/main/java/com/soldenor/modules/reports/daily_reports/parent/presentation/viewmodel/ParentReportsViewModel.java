/*
 * Holds the parent's paged list of daily reports and a loading flag. The constructor launches
 * observeOnNextPage$1 in the view model scope at once. requestReports launches requestReports$1
 * with the refresh flag. Both blocks receive this view model and so share the reports list, the
 * loading flag, the repository and the user data store.
 */
package com.soldenor.modules.reports.daily_reports.parent.presentation.viewmodel;

import androidx.lifecycle.ViewModelKt;

import com.soldenor.base.presentation.viewmodel.BaseViewModel;
import com.soldenor.core.extensions.MutableListState;
import com.soldenor.modules.reports.daily_reports.parent.data.ReportsRepositoryImpl;
import com.soldenor.modules.user.data.source.UserDataStore;

import coroutines.BuildersKt2;

import flow.StateFlowFactory;

import java.util.ArrayList;

import kotlinx.coroutines.flow.i_2;

public final class ParentReportsViewModel extends BaseViewModel {
    public final ReportsRepositoryImpl repository;
    public final UserDataStore userDataSource;
    public final MutableListState reports;
    public final i_2 loading;

    public ParentReportsViewModel(ReportsRepositoryImpl repository, UserDataStore userDataSource) {
        this.repository = repository;
        this.userDataSource = userDataSource;
        reports = new MutableListState<>(new ArrayList<>());
        loading = StateFlowFactory.createStateFlow(Boolean.FALSE);
        BuildersKt2.launch(ViewModelKt.getViewModelScope(this), null, null, new ReportsViewModel$observeOnNextPage$1(this, null), 3);
    }

    public final void requestReports(boolean isRefresh) {
        // The launch is skipped while the list reports that it is loading. A second call during a
        // load, refresh or not, is dropped rather than queued.
        if (!reports.isLoading()) {
            BuildersKt2.launch(ViewModelKt.getViewModelScope(this), null, null, new ReportsViewModel$requestReports$1(this, isRefresh, null), 3);
        }
    }
}
