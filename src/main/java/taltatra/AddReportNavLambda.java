/*
 * Supplies the bodies of six report-wizard destinations as a four-argument composable lambda, with
 * the destination fixed by the variant given at construction. Each branch keeps a
 * ReportActionLambda in the composer's remembered slot, rebuilt when a view model or the navigator
 * changes, and hands it to a selection screen as its continue action. Read with
 * ReportActionLambda, variants 0 and 3 show the info screen, which goes on to activities. Variants
 * 1 and 4 show the activities screen, which goes on to learning. Variant 2 and any other value
 * show the learning screen, which goes on to images and also gets a save callback.
 */
package taltatra;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;



import kotlin.jvm.functions.Function0;

import com.soldenor.modules.reports.add_report.presentation.viewmodel.AddEditReportViewModel;
import com.soldenor.modules.reports.add_report.presentation.viewmodel.ReportViewModel;

import com.soldenor.modules.reports.add_report.presentation.view.fragment.SelectableActivitiesViewFragmentComposeKt;
import com.soldenor.modules.reports.add_report.presentation.view.fragment.SelectableInfoViewFragmentComposeKt;
import com.soldenor.modules.reports.add_report.presentation.view.fragment.SelectableLearningViewFragmentComposeKt;

public final class AddReportNavLambda implements kotlin.jvm.functions.Function4 {

    /**
     * Maps to the ReportActionLambda variant built in invoke: 0 builds 1, 1 builds 0, 2 builds 2,
     * 3 builds 3, 4 builds 5, and any other value builds 4.
     */
    public final int variant;

    public final ReportViewModel reportViewModel;

    public final AddEditReportViewModel addEditReportViewModel;

    public final NavHostController navigator;

    /**
     * Constructor order differs from field order: the navigator comes second, then the two view
     * models.
     */
    public AddReportNavLambda(int variant, NavHostController navigator, AddEditReportViewModel addEditReportViewModel, ReportViewModel reportViewModel) {
        this.variant = variant;
        this.reportViewModel = reportViewModel;
        this.addEditReportViewModel = addEditReportViewModel;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object changedArg) {
        int variant = this.variant;
        androidx.compose.animation.AnimatedContentScope scope = (androidx.compose.animation.AnimatedContentScope) scopeArg;
        NavBackStackEntry entry = (NavBackStackEntry) entryArg;
        Composer composerHandle = (Composer) composerArg;
        // Cast but not used; each screen below gets 0 as its own change flags.
        Integer changed = (Integer) changedArg;
        // Both throw NullPointerException naming the parameter when the scope or the back-stack
        // entry is null, before any branch runs.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$composable");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(entry, "it");
        switch (variant) {
            case 0:
                {
                    Composer composer = composerHandle;
                    AddEditReportViewModel addEditReportViewModel = this.addEditReportViewModel;
                    ReportViewModel reportViewModel = this.reportViewModel;
                    NavHostController navigator = this.navigator;
                    // The non-short-circuit | makes all three changed calls run on every pass, so
                    // every input is compared and recorded each time; || would skip the later
                    // calls once one input changed.
                    boolean inputsChanged = composer.changed(addEditReportViewModel) | composer.changed(reportViewModel) | composer.changed(navigator);
                    Object remembered = composer.rememberedValue();
                    // The stored action is reused unless an input changed or the stored value is
                    // the Composer.Empty marker.
                    if (inputsChanged || remembered == Composer.Companion.getEmpty()) {
                        // ReportActionLambda variant 1 calls setMealsDrinksMoodsAttitude and then
                        // navigates to SelectableActivitiesView.
                        remembered = new ReportActionLambda(1, navigator, addEditReportViewModel, reportViewModel);
                        composer.updateRememberedValue(remembered);
                    }
                    // Called on every pass with the stored or rebuilt action cast to Function0;
                    // only the action object is cached, not the screen.
                    SelectableInfoViewFragmentComposeKt.SelectableInfoViewFragmentCompose(reportViewModel, (Function0) remembered, composer, 0);
                    break;
                }
            case 1:
                {
                    Composer composer = composerHandle;
                    AddEditReportViewModel addEditReportViewModel = this.addEditReportViewModel;
                    ReportViewModel reportViewModel = this.reportViewModel;
                    NavHostController navigator = this.navigator;
                    boolean inputsChanged = composer.changed(addEditReportViewModel) | composer.changed(reportViewModel) | composer.changed(navigator);
                    Object remembered = composer.rememberedValue();
                    if (inputsChanged || remembered == Composer.Companion.getEmpty()) {
                        // ReportActionLambda variant 0 calls setSelectedCategoryIds before
                        // navigating to SelectableLearningView.
                        remembered = new ReportActionLambda(0, navigator, addEditReportViewModel, reportViewModel);
                        composer.updateRememberedValue(remembered);
                    }
                    SelectableActivitiesViewFragmentComposeKt.SelectableActivitiesInfoScreen(reportViewModel, (Function0) remembered, composer, 0);
                    break;
                }
            case 2:
                {
                    Composer composer = composerHandle;
                    AddEditReportViewModel addEditReportViewModel = this.addEditReportViewModel;
                    ReportViewModel reportViewModel = this.reportViewModel;
                    NavHostController navigator = this.navigator;
                    boolean inputsChanged = composer.changed(addEditReportViewModel) | composer.changed(reportViewModel) | composer.changed(navigator);
                    Object remembered = composer.rememberedValue();
                    Object empty = Composer.Companion.getEmpty();
                    if (inputsChanged || remembered == empty) {
                        // ReportActionLambda variant 2 calls saveSubjectsToiletsAndNaps with a
                        // no-op callback and then navigates to AddImagesView.
                        remembered = new ReportActionLambda(2, navigator, addEditReportViewModel, reportViewModel);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 onNext = (Function0) remembered;
                    // This second remembered slot is read after the first, so the two blocks must
                    // keep their order. Its check leaves out the navigator because
                    // ReportCallbackLambda does not hold one.
                    boolean modelsChanged = composer.changed(addEditReportViewModel) | composer.changed(reportViewModel);
                    Object rememberedSave = composer.rememberedValue();
                    if (modelsChanged || rememberedSave == empty) {
                        // ReportCallbackLambda variant 0 runs saveSubjectsToiletsAndNaps with a
                        // ReportViewModelCallback that calls onSaveClicked.
                        rememberedSave = new ReportCallbackLambda(addEditReportViewModel, reportViewModel, 0);
                        composer.updateRememberedValue(rememberedSave);
                    }
                    SelectableLearningViewFragmentComposeKt.SelectableLearningInfoScreen(reportViewModel, addEditReportViewModel, onNext, (Function0) rememberedSave, composer, 0);
                    break;
                }
            case 3:
                {
                    Composer composer = composerHandle;
                    AddEditReportViewModel addEditReportViewModel = this.addEditReportViewModel;
                    ReportViewModel reportViewModel = this.reportViewModel;
                    NavHostController navigator = this.navigator;
                    boolean inputsChanged = composer.changed(addEditReportViewModel) | composer.changed(reportViewModel) | composer.changed(navigator);
                    Object remembered = composer.rememberedValue();
                    if (inputsChanged || remembered == Composer.Companion.getEmpty()) {
                        // Same screen and the same continue steps as case 0, because
                        // ReportActionLambda variants 1 and 3 behave alike.
                        remembered = new ReportActionLambda(3, navigator, addEditReportViewModel, reportViewModel);
                        composer.updateRememberedValue(remembered);
                    }
                    SelectableInfoViewFragmentComposeKt.SelectableInfoViewFragmentCompose(reportViewModel, (Function0) remembered, composer, 0);
                    break;
                }
            case 4:
                {
                    Composer composer = composerHandle;
                    AddEditReportViewModel addEditReportViewModel = this.addEditReportViewModel;
                    ReportViewModel reportViewModel = this.reportViewModel;
                    NavHostController navigator = this.navigator;
                    boolean inputsChanged = composer.changed(addEditReportViewModel) | composer.changed(reportViewModel) | composer.changed(navigator);
                    Object remembered = composer.rememberedValue();
                    if (inputsChanged || remembered == Composer.Companion.getEmpty()) {
                        // Variant 5 falls to the default branch of ReportActionLambda, which acts
                        // like its variant 0: setSelectedCategoryIds, then SelectableLearningView.
                        remembered = new ReportActionLambda(5, navigator, addEditReportViewModel, reportViewModel);
                        composer.updateRememberedValue(remembered);
                    }
                    SelectableActivitiesViewFragmentComposeKt.SelectableActivitiesInfoScreen(reportViewModel, (Function0) remembered, composer, 0);
                    break;
                }
            // Taken for variant 5 and up and for negative values. It mirrors case 2, using
            // ReportActionLambda variant 4 and ReportCallbackLambda variant 1, each of which
            // behaves like the variant case 2 uses.
            default:
                {
                    Composer composer = composerHandle;
                    AddEditReportViewModel addEditReportViewModel = this.addEditReportViewModel;
                    ReportViewModel reportViewModel = this.reportViewModel;
                    NavHostController navigator = this.navigator;
                    boolean inputsChanged = composer.changed(addEditReportViewModel) | composer.changed(reportViewModel) | composer.changed(navigator);
                    Object remembered = composer.rememberedValue();
                    Object empty = Composer.Companion.getEmpty();
                    if (inputsChanged || remembered == empty) {
                        remembered = new ReportActionLambda(4, navigator, addEditReportViewModel, reportViewModel);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 onNext = (Function0) remembered;
                    boolean modelsChanged = composer.changed(addEditReportViewModel) | composer.changed(reportViewModel);
                    Object rememberedSave = composer.rememberedValue();
                    if (modelsChanged || rememberedSave == empty) {
                        rememberedSave = new ReportCallbackLambda(addEditReportViewModel, reportViewModel, 1);
                        composer.updateRememberedValue(rememberedSave);
                    }
                    SelectableLearningViewFragmentComposeKt.SelectableLearningInfoScreen(reportViewModel, addEditReportViewModel, onNext, (Function0) rememberedSave, composer, 0);
                    break;
                }
        }
        // Every branch returns Unit after drawing; no value from the screens is passed back.
        return Unit.INSTANCE;
    }
}
