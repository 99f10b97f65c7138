package com.soldenor.modules.posts.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.soldenor.core.extensions.collectData
import com.soldenor.core.extensions.logAndMapThrowable
import com.soldenor.modules.posts.data.VideoUploadStatus
import handlers.UploadErrorHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import logger.AppLogger

internal suspend fun VideoUploadViewModel.uploadVideo(
    postId: String,
    isRetry: Boolean
) {
    // Status and referID are set before preparing, because prepareVideoUploadModel reads them from
    // uploadState.data.
    uploadState.showData(
        uploadState.data.copy(
            status = VideoUploadStatus.IN_PROGRESS,
            referID = postId
        )
    )
    uploadState.setLoading()
    return withContext(Dispatchers.IO) {
        uploadSource.prepareVideoUploadModel(uploadState.data).catch {
            // A preparation error marks the upload FAILED, and no upload starts.
            updateStatus(VideoUploadStatus.FAILED)
            val error = logAndMapThrowable(it)
            AppLogger.log("OnError $error")
            uploadState.showError(error, true)
        }.collectLatest { uploadParam ->
            AppLogger.log("AppDebug: VideoUpload, compressVideos Success = ${uploadParam} ")
            // Launched in viewModelScope under uploadJob, so it is not a child of this IO block,
            // is not awaited by it, and can be stopped by cancelUploading.
            viewModelScope.launch(uploadJob) {
                uploadState.setLoading()
                collectData(
                    action = {
                        AppLogger.log("AppDebug VideoUploading: starUploading() delay started")
                        uploadSource.startUpload(uploadParam)
                    },
                    uiEventHandler = VideoUploadStatusHandler(this@uploadVideo, isRetry),
                    errorHandler = UploadErrorHandler(this@uploadVideo,
                        1)
                )
            }
        }
    }
}
