/*
 * Sets the parent view model's student id from the entity held in state.
 */
package com.soldenor.modules.home.parent.presentation.view

import U0.W_2
import com.obberex.idi.parent.presentation.viewmodel.ParentViewModel
import model.UserStudentEntity

fun syncParentName(state: W_2<UserStudentEntity?>, parentViewModel: ParentViewModel) {
    // A null entity or a null id skips the call.
    val name = state.value?.id ?: return
    parentViewModel.setStudentId(name)
}
