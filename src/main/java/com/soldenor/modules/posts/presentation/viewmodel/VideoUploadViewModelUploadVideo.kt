/*
 * Starts a video upload for postId: it records IN_PROGRESS and the id, prepares an upload model
 * from that state on the IO dispatcher, and then, for each prepared parameter, launches the upload
 * under uploadJob.
 */
package com.soldenor.modules.posts.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.obberex.core.extensions.toCustomException
import com.soldenor.core.extensions.collectData
import com.soldenor.modules.posts.data.VideoUploadStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import logging.AppLogger

internal suspend fun VideoUploadViewModel.uploadVideoBody(
    postId: String,
    isRetry: Boolean
) {
    // This must come before prepareVideoUploadModel, which reads uploadState.data and so needs
    // referID already set.
    uploadState.showData(
        uploadState.data.copy(
            status = VideoUploadStatus.IN_PROGRESS,
            referID = postId
        )
    )
    uploadState.setLoading()
    return withContext(Dispatchers.IO) {
        // A failure while preparing sets FAILED and shows the error, and no upload is launched.
        uploadSource.prepareVideoUploadModel(uploadState.data).catch {
            updateStatus(VideoUploadStatus.FAILED)
            val error = it.toCustomException()
            AppLogger.log("OnError $error")
            uploadState.showError(error, true)
        }.collectLatest { uploadParam ->
            AppLogger.log("AppDebug: VideoUpload, compressVideos Success = ${uploadParam} ")
            // With uploadJob as parent, cancelUploadingBody can stop this upload, and withContext
            // returns without waiting for it.
            viewModelScope.launch(uploadJob) {
                uploadState.setLoading()
                // first() takes only the first startUpload emission and passes it to
                // onVideoUploaded with isRetry.
                collectData(
                    block = {
                        AppLogger.log("AppDebug VideoUploading: starUploading() delay started")
                        uploadSource.startUpload(uploadParam).first()
                    },
                    onSuccessAction = { onVideoUploaded(it, isRetry) },
                    onErrorAction = { onUploadFailed(it) }
                )
            }
        }
    }
}
