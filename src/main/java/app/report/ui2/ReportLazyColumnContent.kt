/*
 * Plays two roles chosen by caseIndex. With 0 it is a text-change callback that stores a new
 * teacher comment in the view model's categories state. Any other value fills a lazy list with
 * four ReportNoteItems sections.
 */
package app.report.ui2

import androidx.compose.foundation.lazy.LazyListScope
import com.soldenor.core.presentation.BaseUIModel
import com.soldenor.modules.reports.add_report.presentation.uimodel.ReportCategoriesInfoUI
import com.soldenor.modules.reports.add_report.presentation.viewmodel.ReportViewModel
import X.L_2

class ReportLazyColumnContent(
    private val viewModel: ReportViewModel,
    private val uiState: L_2<BaseUIModel<ReportCategoriesInfoUI>>,
    private val caseIndex: Int,
) : (Any?) -> Unit {

    override fun invoke(p0: Any?) {
        when (caseIndex) {
            0 -> {
                val comment = p0 as String
                val comment2 = (uiState.value.data as ReportCategoriesInfoUI).teacherComment
                // Equal text skips showData; the copy starts from viewModel.categoriesState.data,
                // not from uiState.
                if (comment != comment2) {
                    val state = viewModel.categoriesState
                    val info = (state.data as ReportCategoriesInfoUI).copy(
                        teacherComment = comment,
                    )
                    state.showData(info)
                }
            }

            else -> {
                (p0 as LazyListScope).apply {
                    // This order is the display order: categories, toilet info, nap times, then
                    // homework; the teacher comment case 0 is not added here.
                    item(content = ReportNoteItems(viewModel, uiState, 1))
                    item(content = ReportNoteItems(viewModel, uiState, 2))
                    item(content = ReportNoteItems(viewModel, uiState, 3))
                    item(content = ReportNoteItems(viewModel, uiState, 4))
                }
            }
        }
    }
}
