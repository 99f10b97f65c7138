package taltatra;

import Ta.q_2;

import X.h_2;

import app.core.text.j;
import app.core.text.z_2;

import androidx.compose.runtime.d_2;

import s.w_2;

import ib.a_2;

import app.nav.profile.NavActionLambda;
import app.ui2.UiHelpersKt;

import com.soldenor.modules.reports.add_report.presentation.viewmodel.AddEditReportViewModel;
import com.soldenor.modules.reports.add_report.presentation.viewmodel.ReportViewModel;
import com.soldenor.modules.reports.details.presentation.viewmodel.AddImagesViewModel;

/**
 * Both variants draw the same AddReportImagesScreen. They differ only in the NavActionLambda
 * variant: 9 for variant 0 and 10 for any other value.
 */
public final class ReportDetailsNavLambda implements ib.g_2 {

    public final int variant;

    public final AddImagesViewModel addImagesViewModel;

    public final AddEditReportViewModel addEditReportViewModel;

    public final ReportViewModel reportViewModel;

    public final z_2 navigator;

    public ReportDetailsNavLambda(AddImagesViewModel addImagesViewModel, AddEditReportViewModel addEditReportViewModel, ReportViewModel reportViewModel, z_2 navigator, int variant) {
        this.variant = variant;
        this.addImagesViewModel = addImagesViewModel;
        this.addEditReportViewModel = addEditReportViewModel;
        this.reportViewModel = reportViewModel;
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
                    z_2 navigator = this.navigator;
                    // Only the navigator is checked. The three view models go straight to the
                    // screen on every call and are not captured by the stored action.
                    boolean navigatorChanged = composer.i(navigator);
                    Object remembered = composer.L();
                    // The NavActionLambda is rebuilt only when the navigator changed or the stored
                    // value is the g_2.a marker.
                    if (navigatorChanged || remembered == X.g_2.a) {
                        remembered = new NavActionLambda(navigator, 9);
                        composer.i0(remembered);
                    }
                    UiHelpersKt.AddReportImagesScreen(this.addImagesViewModel, this.addEditReportViewModel, this.reportViewModel, (a_2) remembered, composer, 0);
                    break;
                }
            default:
                {
                    d_2 composer = (d_2) composerHandle;
                    z_2 navigator = this.navigator;
                    boolean navigatorChanged = composer.i(navigator);
                    Object remembered = composer.L();
                    if (navigatorChanged || remembered == X.g_2.a) {
                        remembered = new NavActionLambda(navigator, 10);
                        composer.i0(remembered);
                    }
                    UiHelpersKt.AddReportImagesScreen(this.addImagesViewModel, this.addEditReportViewModel, this.reportViewModel, (a_2) remembered, composer, 0);
                    break;
                }
        }
        return q_2.a;
    }
}
