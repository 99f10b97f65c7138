/*
 * Runs one of six UI actions chosen by type, reading its inputs from the untyped target, source
 * and handler fields, which each branch casts to what it expects. Type 0 opens a story, 1 sends
 * the current page's image URL to a gallery, 2 stores selected class ids in a report and
 * navigates, 3 appends a blank toilet entry, 4 validates a nursery application, and any other type
 * requests feedback. If the type and arguments don't match, the first cast throws
 * ClassCastException.
 */
package app.ui.actions

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.soldenor.core.data.model.CustomException
import com.soldenor.core.presentation.BaseUIModel
import com.soldenor.modules.base.presentation.viewmodel.ClassesViewModel
import com.soldenor.modules.community.domain.NurseryApplicationParam
import com.soldenor.modules.community.presentation.uimodel.CommunityDetailsUI
import com.soldenor.modules.community.presentation.viewmodel.NurseryApplicationViewModel
import com.soldenor.modules.gallery.base.presentation.viewmodel.GalleryBaseViewModel
import com.soldenor.modules.images.presentation.view.readPageIndex
import com.soldenor.modules.profile.presentation.custom.ImageUIModel
import com.soldenor.modules.reports.add_report.presentation.uimodel.ReportCategoriesInfoUI
import com.soldenor.modules.reports.add_report.presentation.viewmodel.AddEditReportViewModel
import com.soldenor.modules.reports.details.presentation.uimodel.ReportToiletInfoUI
import com.soldenor.modules.rating.presentation.viewmodel.RatingViewModel
import com.soldenor.modules.stories.presentation.uimodel.StoryUIModel
import routes.ReportStepRoute
import selection.SelectableItem

internal class ViewModelAction(
    val target: Any?,
    val source: Any?,
    val handler: Any?,
    val type: Int,
) : Function0<kotlin.Unit> {

    /**
     * Builds the type 3 action. The report categories are the target, the toilet entry to
     * duplicate is the source, and the handler receives the updated categories.
     */
    constructor(
        handler: Function1<ReportCategoriesInfoUI, kotlin.Unit>,
        target: ReportCategoriesInfoUI,
        source: ReportToiletInfoUI?,
    ) : this(target, source, handler, 3)

    @Suppress("UNCHECKED_CAST")
    public override fun invoke(): kotlin.Unit {
        when (type) {
            0 -> {
                val story = target as StoryUIModel
                // An empty id runs the source callback instead of passing the story to the
                // handler.
                if (story.id.length == 0) {
                    (source as Function0<*>).invoke()
                } else {
                    (handler as Function1<StoryUIModel, *>).invoke(story)
                }
            }
            1 -> {
                val images = target as List<ImageUIModel>
                val pageState = source as MutableState<Int>
                var imageUrl: String? = null
                // Any exception while indexing, such as a page index past the end of the list,
                // leaves imageUrl null, so the gallery is not called.
                try {
                    imageUrl = images[readPageIndex(pageState)].imageUrl
                } catch (e: Exception) {
                    // No image for the current page: nothing is passed on
                }
                if (imageUrl != null) {
                    (handler as GalleryBaseViewModel).onImagesSelected(listOf(imageUrl))
                }
            }
            2 -> {
                val viewModel = target as AddEditReportViewModel
                val param = viewModel.reportParam
                // Keeps only the selected items and converts their ids to Int. For example, item 3
                // selected and item 5 unselected give [3].
                val selectedIds = ((source as ClassesViewModel).classes.data as Iterable<SelectableItem>)
                    .filter { it.selected }
                    .map { it.id.toInt() }
                // The id list is the copy's first constructor argument. The copy is stored back
                // before navigating, so the next step sees it.
                viewModel.reportParam = param.copy(selectedIds)
                (handler as NavController).navigate(ReportStepRoute)
            }
            3 -> {
                val categories = target as ReportCategoriesInfoUI
                // Works on a new mutable list, so the target's own list is not changed. The
                // handler receives a copy of the categories with the extended list.
                val toiletInfo = categories.toiletInfoUI.toMutableList()
                val toilet = source as ReportToiletInfoUI?
                if (toilet != null) {
                    // Adds a copy of the toilet entry with every option unselected
                    val places = toilet.place?.map { it.copy(isSelected = false) }
                    val types = toilet.type?.map { it.copy(isSelected = false) }
                    // In the copy, the first two constructor arguments become empty strings and
                    // the unselected types and places replace the originals.
                    toiletInfo.add(toilet.copy("", "", types, places))
                }
                val updated = categories.copy(toiletInfoUI = toiletInfo)
                (handler as Function1<ReportCategoriesInfoUI, *>).invoke(updated)
            }
            4 -> {
                val validData =
                    (((source as MutableState<*>).value as BaseUIModel<*>).data as NurseryApplicationParam)
                        .isValidData()
                // A non-null result is used as the message of a locale error shown by the error
                // handler. A null result sets the handler flag to true.
                if (validData != null) {
                    val viewModel = target as NurseryApplicationViewModel
                    val exception = CustomException(validData, CustomException.Kind.LOCALE_ERROR)
                    viewModel.errorHandler.showError(exception, true)
                } else {
                    (handler as MutableState<Boolean>).value = true
                }
            }
            else -> {
                // Requests feedback for the community held in the source state, then sets the
                // handler flag to false.
                val id = (((source as MutableState<*>).value as BaseUIModel<*>).data as CommunityDetailsUI).id
                (target as RatingViewModel).requestFeedback(id, true)
                (handler as MutableState<Boolean>).value = false
            }
        }
        return Unit
    }
}
