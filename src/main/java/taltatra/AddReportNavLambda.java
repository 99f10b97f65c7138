package taltatra;

import Ta.q_2;

import X.G_2;
import X.h_2;

import app.core.text.j;
import app.core.text.z_2;

import androidx.compose.runtime.d_2;

import s.w_2;

import ib.a_2;

import com.soldenor.modules.reports.add_report.presentation.viewmodel.AddEditReportViewModel;
import com.soldenor.modules.reports.add_report.presentation.viewmodel.ReportViewModel;

import delegate.LogDelegateKt;
import reportui.ReportScreenKt;
import util.UiHelpers;

/**
 * variant picks both the screen and the ReportActionLambda variant it gets. The action numbers do
 * not follow the variant: 0→1, 1→0, 2→2, 3→3, 4→5, and any other value→4.
 */
public final class AddReportNavLambda implements ib.g_2 {

    public final int variant;

    public final ReportViewModel reportViewModel;

    public final AddEditReportViewModel addEditReportViewModel;

    public final z_2 navigator;

    public AddReportNavLambda(int variant, z_2 navigator, AddEditReportViewModel addEditReportViewModel, ReportViewModel reportViewModel) {
        this.variant = variant;
        this.reportViewModel = reportViewModel;
        this.addEditReportViewModel = addEditReportViewModel;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object changedArg) {
        int variant = this.variant;
        s.c_2 scope = (s.c_2) scopeArg;
        j entry = (j) entryArg;
        h_2 composerHandle = (h_2) composerArg;
        Integer changed = (Integer) changedArg;
        w_2.q(changed, scope, "$this$composable", entry, "it");
        switch (variant) {
            case 0:
                {
                    d_2 composer = (d_2) composerHandle;
                    AddEditReportViewModel addEditReportViewModel = this.addEditReportViewModel;
                    ReportViewModel reportViewModel = this.reportViewModel;
                    z_2 navigator = this.navigator;
                    // | does not short-circuit, so all three calls always run in the same order,
                    // whatever an earlier one returns.
                    boolean inputsChanged = composer.i(addEditReportViewModel) | composer.i(reportViewModel) | composer.i(navigator);
                    Object remembered = composer.L();
                    // The stored action is reused unless an input changed or the stored value is
                    // the g_2.a marker.
                    if (inputsChanged || remembered == X.g_2.a) {
                        // Action 1 saves meals, drinks, moods and attitude, then navigates to
                        // SelectableActivitiesView.
                        remembered = new ReportActionLambda(1, navigator, addEditReportViewModel, reportViewModel);
                        composer.i0(remembered);
                    }
                    LogDelegateKt.LogDelegateScreen(reportViewModel, (a_2) remembered, composer, 0);
                    break;
                }
            case 1:
                {
                    d_2 composer = (d_2) composerHandle;
                    AddEditReportViewModel addEditReportViewModel = this.addEditReportViewModel;
                    ReportViewModel reportViewModel = this.reportViewModel;
                    z_2 navigator = this.navigator;
                    boolean inputsChanged = composer.i(addEditReportViewModel) | composer.i(reportViewModel) | composer.i(navigator);
                    Object remembered = composer.L();
                    if (inputsChanged || remembered == X.g_2.a) {
                        // Action 0 saves the selected category ids, then navigates to
                        // SelectableLearningView.
                        remembered = new ReportActionLambda(0, navigator, addEditReportViewModel, reportViewModel);
                        composer.i0(remembered);
                    }
                    ReportScreenKt.ReportScreen(reportViewModel, (a_2) remembered, composer, 0);
                    break;
                }
            case 2:
                {
                    d_2 composer = (d_2) composerHandle;
                    AddEditReportViewModel addEditReportViewModel = this.addEditReportViewModel;
                    ReportViewModel reportViewModel = this.reportViewModel;
                    z_2 navigator = this.navigator;
                    boolean inputsChanged = composer.i(addEditReportViewModel) | composer.i(reportViewModel) | composer.i(navigator);
                    Object remembered = composer.L();
                    // empty is read once and compared against both stored values below.
                    G_2 empty = X.g_2.a;
                    if (inputsChanged || remembered == empty) {
                        remembered = new ReportActionLambda(2, navigator, addEditReportViewModel, reportViewModel);
                        composer.i0(remembered);
                    }
                    a_2 onNext = (a_2) remembered;
                    // The save callback depends only on the two view models, so a navigator change
                    // alone does not rebuild it.
                    boolean modelsChanged = composer.i(addEditReportViewModel) | composer.i(reportViewModel);
                    Object rememberedSave = composer.L();
                    if (modelsChanged || rememberedSave == empty) {
                        // This branch uses save callback variant 0, and the default branch uses 1.
                        rememberedSave = new ReportCallbackLambda(addEditReportViewModel, reportViewModel, 0);
                        composer.i0(rememberedSave);
                    }
                    UiHelpers.AddReportScreen(reportViewModel, addEditReportViewModel, onNext, (a_2) rememberedSave, composer, 0);
                    break;
                }
            case 3:
                {
                    d_2 composer = (d_2) composerHandle;
                    AddEditReportViewModel addEditReportViewModel = this.addEditReportViewModel;
                    ReportViewModel reportViewModel = this.reportViewModel;
                    z_2 navigator = this.navigator;
                    boolean inputsChanged = composer.i(addEditReportViewModel) | composer.i(reportViewModel) | composer.i(navigator);
                    Object remembered = composer.L();
                    if (inputsChanged || remembered == X.g_2.a) {
                        remembered = new ReportActionLambda(3, navigator, addEditReportViewModel, reportViewModel);
                        composer.i0(remembered);
                    }
                    LogDelegateKt.LogDelegateScreen(reportViewModel, (a_2) remembered, composer, 0);
                    break;
                }
            case 4:
                {
                    d_2 composer = (d_2) composerHandle;
                    AddEditReportViewModel addEditReportViewModel = this.addEditReportViewModel;
                    ReportViewModel reportViewModel = this.reportViewModel;
                    z_2 navigator = this.navigator;
                    boolean inputsChanged = composer.i(addEditReportViewModel) | composer.i(reportViewModel) | composer.i(navigator);
                    Object remembered = composer.L();
                    if (inputsChanged || remembered == X.g_2.a) {
                        // Variant 4 is paired with action 5, not 4. Action 4 belongs to the
                        // default branch.
                        remembered = new ReportActionLambda(5, navigator, addEditReportViewModel, reportViewModel);
                        composer.i0(remembered);
                    }
                    ReportScreenKt.ReportScreen(reportViewModel, (a_2) remembered, composer, 0);
                    break;
                }
            default:
                {
                    d_2 composer = (d_2) composerHandle;
                    AddEditReportViewModel addEditReportViewModel = this.addEditReportViewModel;
                    ReportViewModel reportViewModel = this.reportViewModel;
                    z_2 navigator = this.navigator;
                    boolean inputsChanged = composer.i(addEditReportViewModel) | composer.i(reportViewModel) | composer.i(navigator);
                    Object remembered = composer.L();
                    G_2 empty = X.g_2.a;
                    if (inputsChanged || remembered == empty) {
                        // Any variant above 4, or negative, lands here with action 4 and save
                        // callback 1.
                        remembered = new ReportActionLambda(4, navigator, addEditReportViewModel, reportViewModel);
                        composer.i0(remembered);
                    }
                    a_2 onNext = (a_2) remembered;
                    boolean modelsChanged = composer.i(addEditReportViewModel) | composer.i(reportViewModel);
                    Object rememberedSave = composer.L();
                    if (modelsChanged || rememberedSave == empty) {
                        rememberedSave = new ReportCallbackLambda(addEditReportViewModel, reportViewModel, 1);
                        composer.i0(rememberedSave);
                    }
                    UiHelpers.AddReportScreen(reportViewModel, addEditReportViewModel, onNext, (a_2) rememberedSave, composer, 0);
                    break;
                }
        }
        return q_2.a;
    }
}
