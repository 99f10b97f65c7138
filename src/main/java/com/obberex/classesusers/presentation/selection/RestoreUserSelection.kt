package com.obberex.classesusers.presentation.selection

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.obberex.base.ui.state.BaseListUIModel
import com.obberex.classesusers.presentation.ClassesSelectorViewModel
import model.ClassItem

public fun restoreUserSelection(
    viewModel: ClassesSelectorViewModel,
    userListState: State<BaseListUIModel<ClassItem>>,
    selectedIdState: MutableState<String?>,
) {
    // An empty list leaves the stored id and the view model untouched.
    if (userListState.value.data.isNotEmpty()) {
        val idsPresent = userListState.value.data.any { it.id == selectedIdState.value }
        if (selectedIdState.value == null || !idsPresent) { // fallback to first user
            val firstUser = userListState.value.data.first()
            selectedIdState.value = firstUser.id
            viewModel.selectUser(firstUser.id)
        } else {
            val selectedUser = userListState.value.data.firstOrNull { it.id == selectedIdState.value }
            // A stored user that is locked or hidden stays in state but is not passed to
            // selectUser.
            if (selectedUser != null && !selectedUser.isLocked && !selectedUser.isHidden) {
                viewModel.selectUser(selectedIdState.value!!)
            }
        }
    }
}
