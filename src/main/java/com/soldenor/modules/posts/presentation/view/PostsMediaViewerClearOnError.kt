/*
 * Clears the selected media id once the post UI state is an error; a selection that is already
 * null is left untouched.
 */
package com.soldenor.modules.posts.presentation.view

import androidx.compose.runtime.MutableState
import com.soldenor.modules.posts.presentation.uimodel.PostUIModel
import uistate.ErrorState
import uistate.UiState

private suspend fun PostsMediaViewerClearOnError(uiState: UiState<PostUIModel>, selectedMediaId: MutableState<String?>) {
    if (uiState is ErrorState && selectedMediaId.value != null) {
        selectedMediaId.value = null
    }
}
