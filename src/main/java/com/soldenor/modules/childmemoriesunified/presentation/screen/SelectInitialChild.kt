/*
 * Tells the view model which child to show: the given id, or else the child already held in state.
 */
package com.soldenor.modules.childmemoriesunified.presentation.screen

import androidx.compose.runtime.MutableState
import com.soldenor.modules.childmemoriesunified.presentation.viewmodel.ChildMemoriesUnifiedViewModel
import entities.UserStudentEntity

private suspend fun selectInitialChild(
    selectedId: String?,
    selectedChildState: MutableState<UserStudentEntity?>,
    viewModel: ChildMemoriesUnifiedViewModel,
) {
    // With neither id present, no selection is made.
    val targetId = selectedId ?: selectedChildState.value?.id ?: return
    viewModel.selectChild(targetId)
}
