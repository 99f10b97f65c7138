package com.soldenor.modules.posts.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.obberex.core.extensions.toCustomException
import com.soldenor.modules.posts.data.VideoUploadStatus
import confirmupload.ConfirmingUploadParam
import logging.AppLogger

/*
 * The request bodies VideoUploadViewModel launches and the steps after an upload (also named by
 * the lambda classes VideoUploadStatusHandler, ConfirmUploadAction, UploadErrorHandler).
 */

/** A chat video is handed to the chat (mediaState) as uploaded; any other is confirmed on its owner. */
internal suspend fun uploadVideoRequest(owner: VideoUploadViewModel, referID: String, isChatMediaUpload: Boolean) =
    owner.uploadVideoBody(referID, !isChatMediaUpload)

internal fun cancelUploadingRequest(owner: VideoUploadViewModel) = owner.cancelUploadingBody()

internal suspend fun observeVideoUploadRequest(owner: VideoUploadViewModel) = owner.observeOnVideoUpload()

/** After the host took the video: the banner shows "processing", then the confirm call runs. */
internal fun VideoUploadViewModel.onVideoUploaded(param: ConfirmingUploadParam, shouldConfirmUpload: Boolean) {
    updateStatus(VideoUploadStatus.PROCESSING_AFTER_UPLOAD)
    if (shouldConfirmUpload) {
        confirmUpload(viewModelScope, param)
    } else {
        mediaState.showData(param)
    }
}

/** An upload or confirm failure: the banner shows FAILED and the error once. */
internal suspend fun VideoUploadViewModel.onUploadFailed(error: Throwable) {
    AppLogger.log("AppDebug: VideoUpload failed $error")
    updateStatus(VideoUploadStatus.FAILED)
    uploadState.showError(error.toCustomException(), true)
}
