/*
 * Switches the view model to the student user type in both its property and its flow, and asks it
 * to load users only when the class list is empty.
 */
package com.obberex.classesusers.presentation.selection

import androidx.compose.runtime.MutableState
import com.obberex.base.ui.state.BaseListUIModel
import com.obberex.classesusers.presentation.ClassesSelectorViewModel
import com.obberex.core.contract.UserType
import model.ClassItem

public fun selectStudentsType(
    viewModel: ClassesSelectorViewModel,
    classListState: MutableState<BaseListUIModel<ClassItem>>,
) {
    viewModel.selectedUserType = UserType.STUDENT
    viewModel.userTypeFlow.value = UserType.STUDENT
    if (classListState.value.data.isEmpty()) {
        viewModel.loadUsers(3)
    }
}
