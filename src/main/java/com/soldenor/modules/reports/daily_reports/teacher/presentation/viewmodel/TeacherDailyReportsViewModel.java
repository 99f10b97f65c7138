/*
 * Keeps a MutableListState of reports and a loading value that starts at false. Construction hands
 * an observeOnNextPage object to B_2.o in the v_2.h(this) scope. requestReports logs each call and
 * returns early while reports says it is loading; otherwise it hands a requestReports object built
 * with the reload flag to B_2.o in the same scope.
 */
package com.soldenor.modules.reports.daily_reports.teacher.presentation.viewmodel;

import androidx.lifecycle.v_2;

import com.soldenor.base.presentation.viewmodel.BaseViewModel;
import com.soldenor.core.extensions.MutableListState;
import com.soldenor.modules.reports.daily_reports.teacher.data.TeacherDailyReportsRepoImp;
import com.soldenor.modules.user.data.source.UserDataStore;

import java.util.ArrayList;

import kotlinx.coroutines.flow.i_2;

import ub.B_2;

import flow.s_2;

public final class TeacherDailyReportsViewModel extends BaseViewModel {
    public final TeacherDailyReportsRepoImp repository;
    public final UserDataStore userDataSource;

    public final MutableListState reports;

    // Loading State
    public final i_2 loading;

    public TeacherDailyReportsViewModel(
            TeacherDailyReportsRepoImp reportsRepository,
            UserDataStore userDataSource) {

        this.repository = reportsRepository;
        this.userDataSource = userDataSource;
        this.reports = new MutableListState<>(new ArrayList<>());
        this.loading = s_2.b(Boolean.FALSE);

        // Start observing the "Next Page" signal
        B_2.o(v_2.h(this), null, null, new TeacherDailyReportsViewModel$observeOnNextPage$1(this, null), 3);
    }

    public final void requestReports(boolean reload) {
        La.a_2.a(La.a_2.a, "AppDebug: requestReports " + reload);

        // Skip while a request is already loading
        if (reports.isLoading()) {
            return;
        }

        B_2.o(v_2.h(this), null, null, new TeacherDailyReportsViewModel$requestReports$1(reload, this, null), 3);
    }
}
