/*
 * Provides the continue action of each report-wizard step as a no-argument callback. It hands the
 * two view models to one ReportActivityContentKt step and then moves the navigator to the next
 * screen. Variants 1 and 3 go to SelectableActivitiesView, 2 and 4 go to AddImagesView, and 0 and
 * any other value go to SelectableLearningView.
 */
package taltatra;

import kotlin.Unit;

import androidx.navigation.NavHostController;

import app.report.ui3.AddImagesView;
import app.report.ui3.SelectableActivitiesView;
import app.report.ui3.SelectableLearningView;

import kotlin.jvm.functions.Function0;

import com.soldenor.modules.reports.add_report.presentation.view.activity.ReportActivityContentKt;
import com.soldenor.modules.reports.add_report.presentation.viewmodel.AddEditReportViewModel;
import com.soldenor.modules.reports.add_report.presentation.viewmodel.ReportViewModel;

/**
 * In every branch the view-model save call runs before NavHostController.navigate. Reordering would navigate
 * before the data is set.
 */
public final class ReportActionLambda implements Function0 {

    /**
     * Set once in the constructor; AddReportNavLambda builds variants 0 to 5, and 5 lands in the
     * default branch.
     */
    public final int variant;

    public final AddEditReportViewModel addEditReportViewModel;

    public final ReportViewModel reportViewModel;

    public final NavHostController navigator;

    /**
     * Arguments arrive as variant, navigator, then the two view models, while the navigator field
     * is assigned last.
     */
    public ReportActionLambda(int variant, NavHostController navigator, AddEditReportViewModel addEditReportViewModel, ReportViewModel reportViewModel) {
        this.variant = variant;
        this.addEditReportViewModel = addEditReportViewModel;
        this.reportViewModel = reportViewModel;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The add-edit model goes first and the report model second, the same order used
                // in every branch.
                ReportActivityContentKt.setSelectedCategoryIds(this.addEditReportViewModel, this.reportViewModel);
                this.navigator.navigate(SelectableLearningView.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                ReportActivityContentKt.setMealsDrinksMoodsAttitude(this.addEditReportViewModel, this.reportViewModel);
                this.navigator.navigate(SelectableActivitiesView.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                {
                    // Only variants 2 and 4 pass a callback to the save step, and they build a
                    // no-op callback (ProviderFactory(22), which answers Unit, in the compiled form).
                    Function0<Unit> onSaved = () -> Unit.INSTANCE;
                    ReportActivityContentKt.saveSubjectsToiletsAndNaps(this.addEditReportViewModel, this.reportViewModel, onSaved);
                    this.navigator.navigate(AddImagesView.INSTANCE);
                    return Unit.INSTANCE;
                }
            // Same steps as variant 1.
            case 3:
                ReportActivityContentKt.setMealsDrinksMoodsAttitude(this.addEditReportViewModel, this.reportViewModel);
                this.navigator.navigate(SelectableActivitiesView.INSTANCE);
                return Unit.INSTANCE;
            // Same steps as variant 2, including a new no-op callback built on each invoke.
            case 4:
                {
                    Function0<Unit> onSaved = () -> Unit.INSTANCE;
                    ReportActivityContentKt.saveSubjectsToiletsAndNaps(this.addEditReportViewModel, this.reportViewModel, onSaved);
                    this.navigator.navigate(AddImagesView.INSTANCE);
                    return Unit.INSTANCE;
                }
            // Reached by variant 5 or any value outside 0 to 4; it runs the same steps as variant
            // 0.
            default:
                ReportActivityContentKt.setSelectedCategoryIds(this.addEditReportViewModel, this.reportViewModel);
                this.navigator.navigate(SelectableLearningView.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
