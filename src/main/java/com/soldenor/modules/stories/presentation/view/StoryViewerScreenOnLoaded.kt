/*
 * Once the loaded data collection holds anything, clears the loading flag and then calls
 * onFinished; empty data leaves loading as it is and skips the callback.
 */
package com.soldenor.modules.stories.presentation.view

import androidx.compose.runtime.MutableState
import com.obberex.base.ui.state.BaseUIModel

internal suspend fun storyViewerScreenOnLoaded(
    // <editor-fold desc="--loaded-state--">
    onFinished: () -> Unit,
    uiState: MutableState<out BaseUIModel<out Collection<*>>>,
    isLoading: MutableState<Boolean>

    // </editor-fold>
) {

    // <editor-fold desc="--loaded-state--">
    if (uiState.value.data.isNotEmpty()) {
        isLoading.value = false
        onFinished()
    }
    // </editor-fold>
}
