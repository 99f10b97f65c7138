/*
 * Once the state holds true data and is not loading, waits 1.5 s and then calls the completion
 * callback; the second helper clears the teacher application error and resets its data to false.
 */
package com.soldenor.modules.nurseryapplication.presentation.view

import androidx.compose.runtime.MutableState
import com.obberex.base.ui.state.BaseUIModel
import com.obberex.core.extensions.orFalse
import com.soldenor.modules.nurseryapplication.presentation.viewmodel.NurseryApplicationViewModel
import kotlinx.coroutines.delay

// -- Branch: handle application submission success (with 1.5 s pause) -------

private suspend fun finishTeacherApplication(
    onDone: () -> Unit,
    uiState: MutableState<BaseUIModel<Boolean>>,
) {
    // A null loading flag counts as not loading, through orFalse.
    if (uiState.value.data && !uiState.value.loading.orFalse()) {
        // delay is cancellable, so cancelling the calling coroutine during the pause skips onDone.
        delay(1500L)
        onDone()
    }
}

private fun resetTeacherApplicationError(viewModel: NurseryApplicationViewModel) {
    val teacherApplicationState = viewModel.teacherApplicationState
    teacherApplicationState.hideError()
    teacherApplicationState.assignData(false)
}
