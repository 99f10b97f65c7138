package com.obberex.albums.presentation.view

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import result.ResultData
import result.ResultState

/**
 * When [uploadProgress] holds an unhandled [ResultData], stores its message in
 * [errorMessage] and sets [showError].
 */
internal suspend fun showUploadError(
    uploadProgress: State<ResultState>,
    errorMessage: MutableState<String?>,
    showError: MutableState<Boolean>,
) {
    val state = uploadProgress.value
    val error = state as? ResultData
    // Errors marked handled are skipped so one failure is not shown twice; this function never
    // sets that flag.
    if (error != null && !error.handled) {
        // A null throwable message falls back to a fixed text.
        errorMessage.value = error.throwable.message ?: "Unknown error"
        showError.value = true
    }
}
