/*
 * When the UI state carries an error, sets the error flag and then resets the current story in the
 * view model; a null error leaves both untouched.
 */
package com.soldenor.modules.stories.presentation.view

import androidx.compose.runtime.MutableState
import com.obberex.base.ui.state.BaseUIModel
import com.soldenor.modules.stories.presentation.viewmodel.StoryViewerViewModel

internal suspend fun storyViewerScreenOnError(
    // <editor-fold desc="--state-error--">
    viewModel: StoryViewerViewModel,
    uiState: MutableState<out BaseUIModel<*>>,
    hasError: MutableState<Boolean>

    // </editor-fold>
) {

    // <editor-fold desc="--state-error--">
    if (uiState.value.error != null) {
        // Set before the reset and never cleared here.
        hasError.value = true
        viewModel.onStoryReset()
    }
    // </editor-fold>
}
