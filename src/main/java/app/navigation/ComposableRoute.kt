package app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import app.report.ui3.SelectableInfoView
import com.soldenor.modules.base.presentation.viewmodel.ClassesViewModel
import com.soldenor.modules.reports.add_report.presentation.view.fragment.StudentSelectionGroupScreen
import com.soldenor.modules.reports.add_report.presentation.viewmodel.AddEditReportViewModel

/**
 * Composable content of navigation destinations (scope, back stack entry), written from its
 * callers: [kind] selects the screen and [first], [second], [third] hold what it captures.
 * Callers: RouteBuilderLambda (kinds 0, 1 and 8).
 */
class ComposableRoute private constructor(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
) : @Composable (Any?, Any?) -> Unit {

    /** The captures in slot order, then the kind. */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) : this(kind, first, second, third)

    /** Kind 1: the route state, the selected child's state and the controller. */
    constructor(routeState: MutableState<*>, selected: State<*>, navigator: NavHostController) :
        this(1, routeState, selected, navigator)

    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke(scope: Any?, entry: Any?) {
        // Each kind casts its captures to fixed types; a mismatch throws ClassCastException.
        when (kind) {
            // Child gallery graph, first step: picking one child. Moves on only once a child is
            // selected, since the next screen needs its id.
            0 -> {
                val classesViewModel = first as ClassesViewModel
                val navigator = second as NavHostController
                StudentSelectionGroupScreen(classesViewModel, false) {
                    if (classesViewModel.getSelectedUsers().isNotEmpty()) {
                        navigator.navigate(ChildImagesView)
                    }
                }
            }

            // Add-report graph, first step: the selected children become the report's children,
            // then the info step opens.
            8 -> {
                val classesViewModel = first as ClassesViewModel
                val reportViewModel = second as AddEditReportViewModel
                val navigator = third as NavHostController
                StudentSelectionGroupScreen(classesViewModel) {
                    val ids = classesViewModel.getSelectedUsers().map { it.id.toInt() }
                    reportViewModel.reportParam = reportViewModel.reportParam.copy(childIds = ids)
                    navigator.navigate(SelectableInfoView.INSTANCE)
                }
            }

            else -> error("ComposableRoute: no content for kind $kind")
        }
    }
}
