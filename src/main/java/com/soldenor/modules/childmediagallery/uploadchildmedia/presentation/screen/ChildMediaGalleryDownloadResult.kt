/*
 * Reacts to the current download progress. An error is passed to the caller's error message and
 * dialog states, and progress resets at once. A success stays visible for two seconds before
 * progress resets and the download state is cleared.
 */
package com.soldenor.modules.childmediagallery.uploadchildmedia.presentation.screen

import L9.BulkActionProgress
import L9.ErrorState
import L9.IdleState
import L9.SuccessState
import U0.MutableState
import U0.State
import com.soldenor.modules.childmediagallery.presentation.viewmodel.ChildMediaGalleryViewModel
import kotlinx.coroutines.delay

internal suspend fun handleDownloadResult(
    viewModel: ChildMediaGalleryViewModel,
    downloadState: State<BulkActionProgress>,
    errorMessage: MutableState<String?>,
    showError: MutableState<Boolean>,
) {
    when (val state = downloadState.value) {
        is ErrorState -> {
            errorMessage.value = state.message
            showError.value = true
            viewModel.progressFlow.value = IdleState
        }
        is SuccessState -> {
            // This call suspends, so cancelling the calling coroutine during the wait skips both
            // resets.
            delay(2000L)
            viewModel.progressFlow.value = IdleState
            viewModel.clearDownloadState()
        }
        else -> {}
    }
}
