package taltatra

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.soldenor.modules.reports.add_report.presentation.view.fragment.SelectableReportImages
import com.soldenor.modules.reports.add_report.presentation.viewmodel.AddEditReportViewModel
import com.soldenor.modules.reports.add_report.presentation.viewmodel.ReportViewModel
import com.soldenor.modules.reports.details.presentation.viewmodel.AddImagesViewModel

/**
 * The content of the report wizard's images step (Kotlin form of ReportDetailsNavLambda.java,
 * which stays out: Navigation's composable() takes a composable function type).
 * Both variants draw the same SelectableReportImages; variant 0 is the add flow's, any other value
 * the edit flow's. Their cancel action (NavActionLambda 9 and 10 in the compiled form) leaves the
 * images step for the learning step, as the Decompose generation's images step pops its stack.
 */
class ReportDetailsNavLambda(
    val addImagesViewModel: AddImagesViewModel,
    val addEditReportViewModel: AddEditReportViewModel,
    val reportViewModel: ReportViewModel,
    val navigator: NavHostController,
    val variant: Int,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Only the navigator is checked. The three view models go straight to the screen on every
        // call and are not captured by the stored action.
        val onCancel: () -> Unit = remember(navigator) { { navigator.popBackStack() } }
        SelectableReportImages(addImagesViewModel, addEditReportViewModel, reportViewModel, onCancel)
    }
}
