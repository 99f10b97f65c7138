/*
 * Scrolls the lazy list to the row whose id matches scrollToItemId in the UI state, then sets
 * shouldScroll to false in the view model state. The list position is the item's index plus a
 * count of rows that the state puts above the items.
 */
package com.soldenor.modules.attendance.student.presentation.view

import androidx.compose.foundation.lazy.LazyListState
import attendance.LocationService
import attendance.StudentAttendanceUiState
import com.obberex.base.ui.state.BaseListUIModel
import com.soldenor.modules.attendance.student.presentation.viewmodel.StudentAttendanceViewModel
import kotlinx.coroutines.flow.update

private class StudentAttendanceScreenContentEffect(
    private val lazyListState: LazyListState,
    private val viewModel: StudentAttendanceViewModel,
    private val uiState: androidx.compose.runtime.State<StudentAttendanceUiState>,
    private val listState: androidx.compose.runtime.State<BaseListUIModel<LocationService>>,
    private val selectedState: androidx.compose.runtime.State<Any?>,
    private val itemsState: androidx.compose.runtime.State<List<Any?>>
) {
    suspend operator fun invoke() {
        val scrollBranch = uiState.value.scrollToItemId
        if (scrollBranch != null) {
            val index = listState.value.data.indexOfFirst { item -> item.id == scrollBranch }
            if (index != -1) {
                val hasSelection = selectedState.value != null
                val hasThoughtsSelection = uiState.value.showsExtraItem
                val hasSummarySelection = itemsState.value.isEmpty()
                // Rows shown above the list items shift the target index.
                var targetIndex = index + 1
                // A selection adds one more leading row, so the start becomes index + 2.
                if (hasSelection) {
                    targetIndex = index + 2
                }
                if (hasThoughtsSelection) {
                    targetIndex += 1
                }
                // A non-empty items list adds another row. For example, index 3 with a selection,
                // showsExtraItem and items gives 3 + 2 + 1 + 1 = 7.
                if (!hasSummarySelection) {
                    targetIndex += 1
                }
                lazyListState.animateScrollToItem(targetIndex)
            }
            // Also runs when no item matches (index -1), so the flag is cleared either way.
            viewModel.state.update { it.copy(shouldScroll = false) }
        }
    }
}
