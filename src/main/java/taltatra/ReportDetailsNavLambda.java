/*
 * Supplies the image-selection destination of the report wizard as a four-argument composable
 * lambda. It checks the scope and the back-stack entry for null and keeps a NavActionLambda in the
 * composer's remembered slot, keyed only on the navigator. It then draws SelectableReportImages
 * with the three view models and that action.
 */
package taltatra;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;



import kotlin.jvm.functions.Function0;

import app.nav.profile.NavActionLambda;
import com.soldenor.modules.reports.add_report.presentation.view.fragment.SelectableReportImagesKt;

import com.soldenor.modules.reports.add_report.presentation.viewmodel.AddEditReportViewModel;
import com.soldenor.modules.reports.add_report.presentation.viewmodel.ReportViewModel;
import com.soldenor.modules.reports.details.presentation.viewmodel.AddImagesViewModel;

/**
 * Both variants draw the same SelectableReportImages. They differ only in the NavActionLambda
 * variant: 9 for variant 0 and 10 for any other value.
 */
public final class ReportDetailsNavLambda implements kotlin.jvm.functions.Function4 {

    /**
     * Any int is accepted; 0 takes the first branch, and everything else, negative values
     * included, takes the default.
     */
    public final int variant;

    public final AddImagesViewModel addImagesViewModel;

    public final AddEditReportViewModel addEditReportViewModel;

    public final ReportViewModel reportViewModel;

    public final NavHostController navigator;

    /**
     * Variant is the last constructor argument here, while AddReportNavLambda takes it first.
     */
    public ReportDetailsNavLambda(AddImagesViewModel addImagesViewModel, AddEditReportViewModel addEditReportViewModel, ReportViewModel reportViewModel, NavHostController navigator, int variant) {
        this.variant = variant;
        this.addImagesViewModel = addImagesViewModel;
        this.addEditReportViewModel = addEditReportViewModel;
        this.reportViewModel = reportViewModel;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object changedArg) {
        int variant = this.variant;
        androidx.compose.animation.AnimatedContentScope scope = (androidx.compose.animation.AnimatedContentScope) scopeArg;
        NavBackStackEntry entry = (NavBackStackEntry) entryArg;
        Composer composerHandle = (Composer) composerArg;
        // Cast but not used; SelectableReportImages always gets 0 as its change flags.
        Integer changed = (Integer) changedArg;
        // Both throw NullPointerException naming the parameter if the scope or the entry is null,
        // before the switch.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$composable");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(entry, "it");
        switch (variant) {
            case 0:
                {
                    Composer composer = composerHandle;
                    NavHostController navigator = this.navigator;
                    // Only the navigator is compared, so a new view model alone does not rebuild
                    // the action; the view models are read from the fields on every pass instead.
                    boolean navigatorChanged = composer.changed(navigator);
                    Object remembered = composer.rememberedValue();
                    // The NavActionLambda is rebuilt only when the navigator changed or the stored
                    // value is the Composer.Empty marker.
                    if (navigatorChanged || remembered == Composer.Companion.getEmpty()) {
                        remembered = new NavActionLambda(navigator, 9);
                        composer.updateRememberedValue(remembered);
                    }
                    // Passes addImagesViewModel, addEditReportViewModel and reportViewModel in
                    // that order, then the action cast to Function0.
                    SelectableReportImagesKt.SelectableReportImages(this.addImagesViewModel, this.addEditReportViewModel, this.reportViewModel, (Function0) remembered, composer, 0);
                    break;
                }
            // Identical to case 0 except for the NavActionLambda kind, so a change to one branch
            // must be copied to the other.
            default:
                {
                    Composer composer = composerHandle;
                    NavHostController navigator = this.navigator;
                    boolean navigatorChanged = composer.changed(navigator);
                    Object remembered = composer.rememberedValue();
                    if (navigatorChanged || remembered == Composer.Companion.getEmpty()) {
                        remembered = new NavActionLambda(navigator, 10);
                        composer.updateRememberedValue(remembered);
                    }
                    SelectableReportImagesKt.SelectableReportImages(this.addImagesViewModel, this.addEditReportViewModel, this.reportViewModel, (Function0) remembered, composer, 0);
                    break;
                }
        }
        // Returns Unit whichever branch ran.
        return Unit.INSTANCE;
    }
}
