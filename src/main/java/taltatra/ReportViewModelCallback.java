package taltatra;

import Ta.q_2;

import com.soldenor.modules.reports.add_report.presentation.viewmodel.AddEditReportViewModel;

import ib.a_2;

/**
 * Variants 0, 1 and 2 all call onSaveClicked. Any other value, negative ones included, hides the
 * error instead.
 */
public final class ReportViewModelCallback implements a_2 {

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
                return q_2.a;
            case 1:
                this.viewModel.onSaveClicked();
                return q_2.a;
            case 2:
                this.viewModel.onSaveClicked();
                return q_2.a;
            default:
                this.viewModel.errorHandler.hideError();
                return q_2.a;
        }
    }
}
