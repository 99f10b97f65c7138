package taltatra

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.soldenor.modules.reports.add_report.presentation.view.fragment.SelectableActivitiesInfoScreen
import com.soldenor.modules.reports.add_report.presentation.view.fragment.SelectableInfoViewFragmentCompose
import com.soldenor.modules.reports.add_report.presentation.view.fragment.SelectableLearningInfoScreen
import com.soldenor.modules.reports.add_report.presentation.viewmodel.AddEditReportViewModel
import com.soldenor.modules.reports.add_report.presentation.viewmodel.ReportViewModel

/**
 * The content of the report wizard's step destinations (Kotlin form of AddReportNavLambda.java,
 * which stays out: Navigation's composable() takes a composable function type).
 * variant picks both the screen and the ReportActionLambda variant it gets. The action numbers do
 * not follow the variant: 0→1, 1→0, 2→2, 3→3, 4→5, and any other value→4.
 * Variants 0-2 are the add flow's steps (info, activities, learning), 3-5 the edit flow's.
 */
class AddReportNavLambda(
    val variant: Int,
    val navigator: NavHostController,
    val addEditReportViewModel: AddEditReportViewModel,
    val reportViewModel: ReportViewModel,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        when (variant) {
            0 -> {
                // Action 1 saves meals, drinks, moods and attitude, then navigates to
                // SelectableActivitiesView.
                val onNext = remember(addEditReportViewModel, reportViewModel, navigator) {
                    ReportActionLambda(1, navigator, addEditReportViewModel, reportViewModel)
                }
                SelectableInfoViewFragmentCompose(reportViewModel) { onNext.invoke() }
            }
            1 -> {
                // Action 0 saves the selected category ids, then navigates to
                // SelectableLearningView.
                val onNext = remember(addEditReportViewModel, reportViewModel, navigator) {
                    ReportActionLambda(0, navigator, addEditReportViewModel, reportViewModel)
                }
                SelectableActivitiesInfoScreen(reportViewModel) { onNext.invoke() }
            }
            2 -> {
                val onNext = remember(addEditReportViewModel, reportViewModel, navigator) {
                    ReportActionLambda(2, navigator, addEditReportViewModel, reportViewModel)
                }
                // The save callback depends only on the two view models, so a navigator change
                // alone does not rebuild it. This branch uses save callback variant 0, and the
                // default branch uses 1.
                val onSave = remember(addEditReportViewModel, reportViewModel) {
                    ReportCallbackLambda(addEditReportViewModel, reportViewModel, 0)
                }
                SelectableLearningInfoScreen(reportViewModel, addEditReportViewModel, { onNext.invoke() }, { onSave.invoke() })
            }
            3 -> {
                val onNext = remember(addEditReportViewModel, reportViewModel, navigator) {
                    ReportActionLambda(3, navigator, addEditReportViewModel, reportViewModel)
                }
                SelectableInfoViewFragmentCompose(reportViewModel) { onNext.invoke() }
            }
            4 -> {
                // Variant 4 is paired with action 5, not 4. Action 4 belongs to the default branch.
                val onNext = remember(addEditReportViewModel, reportViewModel, navigator) {
                    ReportActionLambda(5, navigator, addEditReportViewModel, reportViewModel)
                }
                SelectableActivitiesInfoScreen(reportViewModel) { onNext.invoke() }
            }
            else -> {
                // Any variant above 4, or negative, lands here with action 4 and save callback 1.
                val onNext = remember(addEditReportViewModel, reportViewModel, navigator) {
                    ReportActionLambda(4, navigator, addEditReportViewModel, reportViewModel)
                }
                val onSave = remember(addEditReportViewModel, reportViewModel) {
                    ReportCallbackLambda(addEditReportViewModel, reportViewModel, 1)
                }
                SelectableLearningInfoScreen(reportViewModel, addEditReportViewModel, { onNext.invoke() }, { onSave.invoke() })
            }
        }
    }
}
