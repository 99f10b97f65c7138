/*
 * Mirrors the uploader's progress flow into uploadState as UPLOADING data, and on any failure
 * other than cancellation it logs the error and calls observeVideoUpload.
 */
package com.soldenor.modules.posts.presentation.viewmodel

import logging.AppLogger
import com.soldenor.modules.posts.data.VideoUploadStatus
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest

internal suspend fun VideoUploadViewModel.observeOnVideoUpload() {
    try {
        // collectLatest drops work for an older progress value once a newer one arrives.
        uploadSource.uploader.progressFlow.catch { error ->
           AppLogger.log("AppDebug: VideoUploadViewModel CatchReeto $error")
            // Upstream flow errors are handled here, so they never reach the outer try.
            observeVideoUpload()
        }.collectLatest { progressInfo ->
            uploadState.showData(
                uploadState.data.copy(
                    status = VideoUploadStatus.UPLOADING,
                    progressText = progressInfo.progressText,
                    progress = progressInfo.progress,
                    totalSent = progressInfo.sentSize,
                    totalSize = progressInfo.totalSize
                )
            )

        }
    } catch (e: Exception) {
        // Rethrowing cancellation lets the coroutine stop instead of restarting observation.
        if (e is CancellationException) throw e
        AppLogger.log("AppDebug: VideoUploadViewModel Error $e")
        observeVideoUpload()
    }
}
