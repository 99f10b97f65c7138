package taltatra;

import Ta.q_2;

import app.core.text.z_2;

import app.community.model2.ProviderFactory;
import app.report.ui3.AddImagesView;
import app.report.ui3.SelectableActivitiesView;
import app.report.ui3.SelectableLearningView;

import ib.a_2;

import com.soldenor.modules.reports.add_report.presentation.view.activity.ReportActivityContentKt;
import com.soldenor.modules.reports.add_report.presentation.viewmodel.AddEditReportViewModel;
import com.soldenor.modules.reports.add_report.presentation.viewmodel.ReportViewModel;

/**
 * In every branch the view-model save call runs before z_2.b navigates. Reordering would navigate
 * before the data is set.
 */
public final class ReportActionLambda implements a_2 {

    public final int variant;

    public final AddEditReportViewModel addEditReportViewModel;

    public final ReportViewModel reportViewModel;

    public final z_2 navigator;

    public ReportActionLambda(int variant, z_2 navigator, AddEditReportViewModel addEditReportViewModel, ReportViewModel reportViewModel) {
        this.variant = variant;
        this.addEditReportViewModel = addEditReportViewModel;
        this.reportViewModel = reportViewModel;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke() {
        // The branches come in identical pairs: 1 and 3, 2 and 4, and 0 with any other value.
        switch (this.variant) {
            case 0:
                ReportActivityContentKt.setSelectedCategoryIds(this.addEditReportViewModel, this.reportViewModel);
                z_2.b(this.navigator, SelectableLearningView.INSTANCE);
                return q_2.a;
            case 1:
                ReportActivityContentKt.setMealsDrinksMoodsAttitude(this.addEditReportViewModel, this.reportViewModel);
                z_2.b(this.navigator, SelectableActivitiesView.INSTANCE);
                return q_2.a;
            case 2:
                {
                    // Only variants 2 and 4 pass a callback to the save step, and they build a
                    // fresh ProviderFactory(22) on each invoke.
                    ProviderFactory onSaved = new ProviderFactory(22);
                    ReportActivityContentKt.saveSubjectsToiletsAndNaps(this.addEditReportViewModel, this.reportViewModel, onSaved);
                    z_2.b(this.navigator, AddImagesView.INSTANCE);
                    return q_2.a;
                }
            case 3:
                ReportActivityContentKt.setMealsDrinksMoodsAttitude(this.addEditReportViewModel, this.reportViewModel);
                z_2.b(this.navigator, SelectableActivitiesView.INSTANCE);
                return q_2.a;
            case 4:
                {
                    ProviderFactory onSaved = new ProviderFactory(22);
                    ReportActivityContentKt.saveSubjectsToiletsAndNaps(this.addEditReportViewModel, this.reportViewModel, onSaved);
                    z_2.b(this.navigator, AddImagesView.INSTANCE);
                    return q_2.a;
                }
            default:
                ReportActivityContentKt.setSelectedCategoryIds(this.addEditReportViewModel, this.reportViewModel);
                z_2.b(this.navigator, SelectableLearningView.INSTANCE);
                return q_2.a;
        }
    }
}
