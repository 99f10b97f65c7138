/*
 * Handles a finished video upload: on SUCCESS, a matching media source only sets isSameSource,
 * while a different one shows success, then resets and reports the new source.
 */
package com.soldenor.modules.posts.presentation.view

import androidx.compose.runtime.MutableState
import com.soldenor.core.presentation.BaseUIModel
import com.soldenor.modules.base.presentation.uimodel.MediaSourceType
import com.soldenor.modules.posts.data.VideoUploadStatus
import com.soldenor.modules.posts.presentation.viewmodel.VideoUploadViewModel
import confirmupload.VideoUploadModel
import kotlinx.coroutines.delay

suspend fun showVideoUploadSuccess(
    sourceType : MediaSourceType,
    viewModel: VideoUploadViewModel,
    onComplete: (MediaSourceType) -> Unit,
    uiModel: MutableState<BaseUIModel<VideoUploadModel>>,
    uploadSuccess: MutableState<Boolean>,
    isSameSource: MutableState<Boolean>
) {
    val data = uiModel.value.data
    // Any status other than SUCCESS leaves every state untouched.
    if (data.status == VideoUploadStatus.SUCCESS) {
        if(sourceType == data.mediaSource) {
            isSameSource.value = true
        } else {
            uploadSuccess.value = true
            // Keeps the success flag visible for one second before reset and onComplete run,
            // suspending the caller's coroutine meanwhile.
            delay(1000)
            viewModel.reset()
            onComplete(sourceType)
        }
    }
}
