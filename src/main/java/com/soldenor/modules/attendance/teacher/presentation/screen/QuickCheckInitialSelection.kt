package com.soldenor.modules.attendance.teacher.presentation.screen

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.obberex.base.ui.state.BaseListUIModel
import com.soldenor.modules.attendance.teacher.presentation.viewmodel.QuickCheckViewModel
import quickcheckstate.LoadStudentsParams
import schoolclass.ClassItem
import shared.toSelection

/**
 * Once the class list has loaded, auto-select the first class.
 * No-op once the selection is non-empty or the list is still empty.
 */
internal fun selectFirstClass(
    viewModel: QuickCheckViewModel,
    classId: String,
    uiState: State<BaseListUIModel<ClassItem>>,
    selectedState: MutableState<List<String>>
) {
    // Data must be non-empty for first(). A non-empty selection means a class is already chosen,
    // so reruns neither override it nor reload students.
    if (uiState.value.data.isNotEmpty() && selectedState.value.isEmpty()) {
        val firstId = uiState.value.data.first().id
        selectedState.value = firstId.toSelection()
        viewModel.handleEvent(LoadStudentsParams(firstId, classId, false))
    }
}
