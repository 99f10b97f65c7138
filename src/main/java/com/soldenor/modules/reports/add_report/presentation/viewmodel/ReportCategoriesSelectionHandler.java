/*
 * Callback run when report categories are selected. It launches assignSelectedData$1 with a fresh
 * ReportDetailsResponse built from defaults and with the selected ReportCategoriesInfoUI. It then
 * launches requestReportDetails$1 when a report id is set and differs from the id of the details
 * already held. Both coroutines run in the view model scope and are launched independently, so
 * this code does not fix which one finishes first.
 */
package com.soldenor.modules.reports.add_report.presentation.viewmodel;

import androidx.lifecycle.ViewModelKt;

import com.soldenor.modules.reports.add_report.presentation.uimodel.ReportCategoriesInfoUI;
import com.soldenor.modules.reports.details.data.model.ReportDetailsResponse;
import com.soldenor.modules.reports.details.presentation.uimodel.mapper.ReportDetailsUI;

import coroutines.BuildersKt2;

import functions.Function1;

import lang.Unit;

public final class ReportCategoriesSelectionHandler implements Function1 {
    public final ReportViewModel viewModel;

    public ReportCategoriesSelectionHandler(ReportViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object o) {
        // Throws ClassCastException if the argument is not a ReportCategoriesInfoUI, before any
        // coroutine is launched.
        ReportCategoriesInfoUI details = (ReportCategoriesInfoUI) o;
        ReportDetailsResponse response = new ReportDetailsResponse(null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, 65535, null);
        ReportViewModel viewModel = this.viewModel;
        BuildersKt2.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new ReportViewModel$assignSelectedData$1(response, viewModel, details, null), 3);
        // Read once, so the check and the request use the same id. For example, id "7" with held
        // details id "7" skips the request, while id "8" launches it; a null id skips it too.
        String reportId = viewModel.reportId;
        // Load the report details only when they are not already shown for this report.
        if (reportId != null && !reportId.equals(((ReportDetailsUI) viewModel.getReportDetailsState().getData()).getId())) {
            BuildersKt2.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new ReportViewModel$requestReportDetails$1(viewModel, reportId, null), 3);
        }
        return Unit.INSTANCE;
    }
}
