/*
 * Provides a save action for the learning step. Each variant calls saveSubjectsToiletsAndNaps with
 * both view models and a ReportViewModelCallback: variants 0 and 1 pass the same number, and any
 * other value passes 2. All three of those callback variants call onSaveClicked.
 */
package taltatra;

import kotlin.Unit;

import com.soldenor.modules.reports.add_report.presentation.view.activity.ReportActivityContentKt;
import com.soldenor.modules.reports.add_report.presentation.viewmodel.AddEditReportViewModel;
import com.soldenor.modules.reports.add_report.presentation.viewmodel.ReportViewModel;

import kotlin.jvm.functions.Function0;

public final class ReportCallbackLambda implements Function0 {

    public final int variant;

    public final AddEditReportViewModel addEditReportViewModel;

    public final ReportViewModel reportViewModel;

    /**
     * The view models come before the variant here, unlike in ReportActionLambda.
     */
    public ReportCallbackLambda(AddEditReportViewModel addEditReportViewModel, ReportViewModel reportViewModel, int variant) {
        this.variant = variant;
        this.addEditReportViewModel = addEditReportViewModel;
        this.reportViewModel = reportViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                ReportActivityContentKt.saveSubjectsToiletsAndNaps(this.addEditReportViewModel, this.reportViewModel, new ReportViewModelCallback(this.addEditReportViewModel, 0));
                return Unit.INSTANCE;
            case 1:
                ReportActivityContentKt.saveSubjectsToiletsAndNaps(this.addEditReportViewModel, this.reportViewModel, new ReportViewModelCallback(this.addEditReportViewModel, 1));
                return Unit.INSTANCE;
            // Any value other than 0 or 1, such as 7, passes ReportViewModelCallback variant 2,
            // never the default branch that hides the error.
            default:
                ReportActivityContentKt.saveSubjectsToiletsAndNaps(this.addEditReportViewModel, this.reportViewModel, new ReportViewModelCallback(this.addEditReportViewModel, 2));
                return Unit.INSTANCE;
        }
    }
}
