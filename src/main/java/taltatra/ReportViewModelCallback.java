/*
 * Wraps one AddEditReportViewModel call as a no-argument callback returning Unit: variants 0, 1
 * and 2 call onSaveClicked, and any other variant hides the error through getErrorHandler.
 */
package taltatra;

import kotlin.Unit;

import com.soldenor.modules.reports.add_report.presentation.viewmodel.AddEditReportViewModel;

import kotlin.jvm.functions.Function0;

public final class ReportViewModelCallback implements Function0 {

    public final int variant;

    public final AddEditReportViewModel viewModel;

    public ReportViewModelCallback(AddEditReportViewModel viewModel, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.viewModel.onSaveClicked();
                return Unit.INSTANCE;
            case 1:
                this.viewModel.onSaveClicked();
                return Unit.INSTANCE;
            case 2:
                this.viewModel.onSaveClicked();
                return Unit.INSTANCE;
            // Taken for any value outside 0 to 2, for example 3 or -1; a null error handler would
            // throw NullPointerException here.
            default:
                this.viewModel.getErrorHandler().hideError();
                return Unit.INSTANCE;
        }
    }
}
