package com.soldenor.modules.reports.daily_reports.parent.presentation.viewmodel;

import androidx.lifecycle.ViewModelKt;

import coroutines.BuildersKt2;

import functions.Function0;

import lang.Unit;

/**
 * A deferred request. invoke launches in the view model's scope with the captured childId and
 * isRefresh, so it is cancelled when the view model is cleared.
 */
public final class RequestReportsByChildAction implements Function0 {
    public final ParentReportsViewModel viewModel;
    public final boolean isRefresh;
    public final String childId;

    public RequestReportsByChildAction(ParentReportsViewModel viewModel, boolean isRefresh, String childId) {
        this.viewModel = viewModel;
        this.isRefresh = isRefresh;
        this.childId = childId;
    }

    @Override
    public final Object invoke() {
        ParentReportsViewModel viewModel = this.viewModel;
        BuildersKt2.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new ReportsViewModel$requestReportsByChild$1$1(viewModel, isRefresh, childId, null), 3);
        return Unit.INSTANCE;
    }
}
