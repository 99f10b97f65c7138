/*
 * Ends a teacher-menu load: with loading set and a successful UI model whose data is true, it
 * clears loading, resets user state, then reports true.
 */
package com.soldenor.modules.menu.presentation.view

import U0.W_2
import com.obberex.base.ui.state.BaseUIModel
import com.soldenor.modules.user.presentation.viewmodel.UserViewModel

private suspend fun teacherMenuLoadResult(
    userViewModel: UserViewModel,
    onResult: (Boolean) -> Unit,
    isLoading: W_2<Boolean>,
    uiModelState: W_2<BaseUIModel<*>>
) {
    if (isLoading.value && (uiModelState.value.isSuccess && (uiModelState.value.data as Boolean))) {
        // Reset before the callback, so later calls on the same state skip this block and onResult
        // fires once.
        isLoading.value = false
        userViewModel.baseState.assignData(false)
        onResult(true)
    }
}
