/*
 * Reconciles a stored class id with the loaded class list. An id that is absent or not in the list
 * is replaced by the first class, and that class is selected in the view model. Otherwise the
 * stored class is reselected in the view model.
 */
package com.obberex.classesusers.presentation.selection

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.obberex.base.ui.state.BaseListUIModel
import com.obberex.classesusers.presentation.ClassesSelectorViewModel
import model.ClassItem

public fun restoreUserSelection(
    viewModel: ClassesSelectorViewModel,
    classListState: State<BaseListUIModel<ClassItem>>,
    selectedIdState: MutableState<String?>,
) {
    // An empty list leaves the stored id and the view model untouched.
    if (classListState.value.data.isNotEmpty()) {
        val idsPresent = classListState.value.data.any { it.id == selectedIdState.value }
        // For example, a null id or an id missing from the list both end with the first class
        // stored and selected.
        if (selectedIdState.value == null || !idsPresent) { // fallback to first class
            val firstClass = classListState.value.data.first()
            selectedIdState.value = firstClass.id
            viewModel.selectClass(firstClass.id)
        } else {
            val selectedClass = classListState.value.data.firstOrNull { it.id == selectedIdState.value }
            // A stored class that is locked or hidden stays in state but is not passed to
            // selectClass.
            if (selectedClass != null && !selectedClass.isLocked && !selectedClass.isHidden) {
                // The non-null assertion holds because this branch needs a non-null id that was
                // found in the list.
                viewModel.selectClass(selectedIdState.value!!)
            }
        }
    }
}
