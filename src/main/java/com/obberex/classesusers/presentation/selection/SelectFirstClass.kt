/*
 * Auto-selects a class once, the first time the list has data while the flag is false. It picks
 * the given id if it is listed and the first class otherwise, then informs the callback and the
 * view model.
 */
package com.obberex.classesusers.presentation.selection

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.obberex.base.ui.state.BaseListUIModel
import com.obberex.classesusers.presentation.ClassesSelectorViewModel
import model.ClassItem

public fun selectFirstClass(
    selectedId: String?,
    onSelectionChanged: (String) -> Unit,
    viewModel: ClassesSelectorViewModel,
    listState: State<BaseListUIModel<ClassItem>>,
    hasAutoSelected: MutableState<Boolean>,
) {
    if (listState.value.data.isNotEmpty() && !hasAutoSelected.value) {
        // The flag is set first, so later calls do nothing while it stays true.
        hasAutoSelected.value = true
        if (selectedId == null) {
            val firstIdValue = listState.value.data.first().id
            onSelectionChanged(firstIdValue)
            viewModel.selectClass(firstIdValue)
        } else {
            val available = listState.value.data.any { it.id == selectedId }
            val targetId = if (available) selectedId else listState.value.data.first().id
            // The callback fires only when the chosen id differs from the given one, but the view
            // model is told in every case.
            if (targetId != selectedId) onSelectionChanged(targetId)
            viewModel.selectClass(targetId)
        }
    }
}
