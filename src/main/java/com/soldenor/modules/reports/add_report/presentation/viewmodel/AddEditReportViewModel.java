/*
 * Holds the state for adding or editing a report. reportParam is a MutableState seeded with an
 * empty AddReportParam, and param is a separate plain field. addReport launches the addReport$1
 * coroutine in the view model scope with this view model, so it can read reportId, param and the
 * repository.
 */
package com.soldenor.modules.reports.add_report.presentation.viewmodel;

import androidx.lifecycle.ViewModelKt;

import app.reports.serializers2.AddReportParamCompanion;

import com.soldenor.base.presentation.viewmodel.BaseViewModel;
import com.soldenor.core.extensions.MutableState;
import com.soldenor.modules.reports.add_report.data.model.AddReportParam;
import com.soldenor.modules.reports.add_report.data.source.ReportRepositoryImpl;

import coroutines.BuildersKt2;

public final class AddEditReportViewModel extends BaseViewModel {
    /**
     * Null until it is set from outside; no constructor argument fills it.
     */
    public String reportId;
    public final ReportRepositoryImpl repository;
    public final MutableState reportParam;
    public AddReportParam param;

    public AddEditReportViewModel(ReportRepositoryImpl repository) {
        this.repository = repository;
        AddReportParam emptyParam = AddReportParamCompanion.empty();
        this.reportParam = new MutableState<>(emptyParam);
        // param comes from its own empty() call rather than from reportParam's value.
        param = AddReportParamCompanion.empty();
    }

    public final void addReport() {
        BuildersKt2.launch(ViewModelKt.getViewModelScope(this), null, null, new AddEditReportViewModel$addReport$1(this, null), 3);
    }
}
