package app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import app.images.preview.ImagePreviewParam
import app.report.ui3.SelectableInfoView
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.gallery.presentation.view.child.AddChildImagesScreen
import com.soldenor.modules.profile.presentation.custom.ImageUIModel
import kotlinx.serialization.json.Json
import model.UserItem
import org.koin.compose.koinInject
import com.soldenor.modules.base.presentation.viewmodel.ClassesViewModel
import com.soldenor.modules.reports.add_report.presentation.view.fragment.StudentSelectionGroupScreen
import com.soldenor.modules.reports.add_report.presentation.viewmodel.AddEditReportViewModel

/**
 * Composable content of navigation destinations (scope, back stack entry), written from its
 * callers: [kind] selects the screen and [first], [second], [third] hold what it captures.
 * Callers: RouteBuilderLambda (kinds 0, 1 and 8). The kept-out app/actions2/NavGraphContent
 * (kinds 6, 10, 11) and app/community/ScreenLambda (kind 9) name kinds with no content here.
 */
class ComposableRoute private constructor(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
) {

    /** The captures in slot order, then the kind. */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) : this(kind, first, second, third)

    /** Kind 1: the route state, the selected child's state and the controller. */
    constructor(routeState: MutableState<*>, selected: State<*>, navigator: NavHostController) :
        this(1, routeState, selected, navigator)

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(scope: Any?, entry: Any?) {
        // Each kind casts its captures to fixed types; a mismatch throws ClassCastException.
        when (kind) {
            // Child gallery graph, first step (GalleryView): picking one child. The route is kept
            // in the graph's route state; moves on only once a child is selected, since the next
            // screen needs its id.
            0 -> {
                val classesViewModel = first as ClassesViewModel
                val navigator = second as NavHostController
                (third as MutableState<Any>).value = GalleryView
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

            // Child gallery graph, GalleryDestination (AddImagesView): adding images for the child
            // picked on the first step. The route is kept in the graph's route state; an added
            // image opens in the full-screen preview route, and after a finished upload the graph
            // goes back to the step before.
            1 -> {
                val routeState = first as MutableState<Any>
                val child = (second as State<*>).value as UserItem?
                val navigator = third as NavHostController
                routeState.value = AddImagesView
                child?.let {
                    AddChildImagesScreen(
                        it.id,
                        koinInject<AppInfoViewModel>(),
                        { url ->
                            val param = ImagePreviewParam(0, listOf(ImageUIModel(imageUrl = url)))
                            navigator.navigate(ImagePreview(Json.encodeToString(ImagePreviewParam.serializer(), param)))
                        },
                        { navigator.popBackStack() },
                    )
                }
            }

            else -> error("ComposableRoute: no content for kind $kind")
        }
    }
}
