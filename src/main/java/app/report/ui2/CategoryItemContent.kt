/*
 * Renders one of six report category sections as the content of a lazy list item, and caseIndex
 * picks which one. Each case reads the current ReportCategoriesInfoUI from uiState. It marks the
 * section selected when category.value equals that section's key string. It also hands the section
 * a remembered StateSetterCallback over category and a CategoriesInfoHandler remembered per
 * viewModel. Cases 0 to 2 draw through ReportOptions and cases 3 and above through CategoryChips,
 * so one shared category value decides the single selected section.
 */
package app.report.ui2

import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.layout.s_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.chat.screen.StateSetterCallback
import app.logging.delegate.CategoryChips
import com.soldenor.core.presentation.BaseUIModel
import com.soldenor.modules.reports.add_report.presentation.uimodel.ReportCategoriesInfoUI
import com.soldenor.modules.reports.add_report.presentation.viewmodel.ReportViewModel
import i0.l_2
import reportoptions.ReportOptions
import X.L_2

/**
 * Implements the composable item-content function type, so an instance can be passed straight to a
 * lazy list item; uiState and category are read through .value on every composition.
 */
class CategoryItemContent(
    private val viewModel: ReportViewModel,
    private val uiState: L_2<BaseUIModel<ReportCategoriesInfoUI>>,
    private val category: L_2<String?>,
    private val caseIndex: Int,
) : @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun invoke(p1: LazyItemScope) {
        // caseIndex is not range-checked: 0 to 4 pick a named section, and every other value,
        // including 5 and negatives, falls to the attitude branch.
        when (caseIndex) {
            0 -> {
                // Category Activities
                val modifier = c_2.q(s_2.d(l_2.a, 1f), 0f, 10, 0f, 0f, 13)
                // The cast throws if data is null or is not a ReportCategoriesInfoUI, so this item
                // must only be composed once uiState holds loaded data.
                val data = uiState.value.data as ReportCategoriesInfoUI
                // This is plain string equality: "activities" makes only this case true, while
                // null or an unknown key leaves all six sections unselected.
                val isSelected = category.value == "activities"
                // remember without keys keeps the first callback, built around the category holder
                // present at first composition, for as long as this slot stays composed.
                val onSelectedChange = remember { StateSetterCallback(7, category) }
                // Keyed on viewModel, so a new handler is built only when a different view model
                // is passed; the integer given differs for each case.
                val handler = remember(viewModel) { CategoriesInfoHandler(viewModel, 1) }
                ReportOptions.activities(
                    modifier,
                    data,
                    isSelected,
                    onSelectedChange,
                    handler,
                )
            }

            1 -> {
                // Category Learning
                val modifier = c_2.q(s_2.d(l_2.a, 1f), 0f, 10, 0f, 0f, 13)
                val data = uiState.value.data as ReportCategoriesInfoUI
                val isSelected = category.value == "learns"
                val onSelectedChange = remember { StateSetterCallback(9, category) }
                val handler = remember(viewModel) { CategoriesInfoHandler(viewModel, 0) }
                ReportOptions.learns(
                    modifier,
                    data,
                    isSelected,
                    onSelectedChange,
                    handler,
                )
            }

            2 -> {
                // Skills Category
                val modifier = c_2.q(s_2.d(l_2.a, 1f), 0f, 10, 0f, 0f, 13)
                val data = uiState.value.data as ReportCategoriesInfoUI
                val isSelected = category.value == "skills"
                val onSelectedChange = remember { StateSetterCallback(8, category) }
                val handler = remember(viewModel) { CategoriesInfoHandler(viewModel, 2) }
                ReportOptions.skills(
                    modifier,
                    data,
                    isSelected,
                    onSelectedChange,
                    handler,
                )
            }

            3 -> {
                // Category Food
                val modifier = s_2.d(l_2.a, 1f)
                val data = uiState.value.data as ReportCategoriesInfoUI
                val isSelected = category.value == "food"
                val onSelectedChange = remember { StateSetterCallback(12, category) }
                val handler = remember(viewModel) { CategoriesInfoHandler(viewModel, 5) }
                CategoryChips.food(
                    modifier,
                    data,
                    isSelected,
                    onSelectedChange,
                    handler,
                )
            }

            4 -> {
                // Category Mood
                val modifier = s_2.d(l_2.a, 1f)
                val data = uiState.value.data as ReportCategoriesInfoUI
                val isSelected = category.value == "mood"
                val onSelectedChange = remember { StateSetterCallback(10, category) }
                val handler = remember(viewModel) { CategoriesInfoHandler(viewModel, 3) }
                CategoryChips.mood(
                    modifier,
                    data,
                    isSelected,
                    onSelectedChange,
                    handler,
                )
            }

            else -> {
                val modifier = s_2.d(l_2.a, 1f)
                val data = uiState.value.data as ReportCategoriesInfoUI
                val isSelected = category.value == "attitude"
                val onSelectedChange = remember { StateSetterCallback(11, category) }
                val handler = remember(viewModel) { CategoriesInfoHandler(viewModel, 4) }
                CategoryChips.attitude(
                    modifier,
                    data,
                    isSelected,
                    onSelectedChange,
                    handler,
                )
            }
        }
    }
}
