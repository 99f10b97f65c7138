/*
 * Uploads one video and, besides the per-upload state maps shared with the audio and image jobs,
 * drives the manager's video phase. run marks the upload idle and pending and collects the
 * repository flow into local refs. A returned asset ID sets UploadSuccess and the SUCCESS phase at
 * full progress, and starts CompleteVideoUploadTask to remove the state three seconds later. It
 * then calls onSuccess and schedules cleanup. Failures also call markFailed before cleanup,
 * errorRef and onFailure, and cancellation removes the state at once.
 */
package com.obberex.mediapicker.upload

import analytics.AnalyticsTracker
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger
import media.MediaFile
import uploadstatus.UploadError
import uploadstatus.UploadIdle
import uploadstatus.UploadSuccess
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref

class UploadVideoJob(
    private val manager: AssetsUploadManager,
    private val file: MediaFile,
    private val assetRef: Ref.ObjectRef<String?>,
    private val uploadId: String,
    private val errorRef: Ref.ObjectRef<String?>,
    private val onSuccess: suspend (String) -> Unit,
    private val onFailure: suspend (String) -> Unit
) {
    suspend fun run() {
        try {
            manager.uploadStates.update { it + (uploadId to UploadIdle) }
            manager.pendingFiles.update { it + (uploadId to file) }
            
            val resultRef = Ref.ObjectRef<String?>()
            val resultErrorRef = Ref.ObjectRef<String?>()
            
            manager.repository.uploadVideo(file)
                .collect(UploadResultCollector(manager, uploadId, resultErrorRef, resultRef))
            
            if (resultRef.element == null) {
                throw Exception("Failed to upload video: ${resultErrorRef.element ?: "no asset ID returned"}")
            }
            
            manager.uploadStates.update { it + (uploadId to UploadSuccess) }
            
            assetRef.element = resultRef.element
            
            // Progress 1f marks the video as fully uploaded, and the asset ID is attached to the
            // phase as well as to assetRef.
            manager.setVideoPhase(uploadId, VideoUploadPhase.SUCCESS, 1f, resultRef.element!!)
            // The task is launched on manager.scope without being awaited, so the SUCCESS state
            // stays visible for three seconds while run goes on to onSuccess.
            manager.scope.launch { CompleteVideoUploadTask(manager, uploadId).run() }
            
            onSuccess(resultRef.element!!)
            
            manager.scheduleCleanup(uploadId)
        } catch (e: CancellationException) {
            // Cancellation removes the upload state immediately rather than leaving it for a
            // delayed task, then cleans up and rethrows.
            manager.removeUploadState(uploadId)
            manager.cleanup(uploadId)
            throw e
        } catch (e: Exception) {
            Logger.e("❌ [AssetsUploadManager] Video upload failed: $uploadId", e)
            AnalyticsTracker.trackError(
                "video",
                e,
                null,
                mapOf("upload_id" to uploadId)
            )
            manager.uploadStates.update { it + (uploadId to UploadError(e.message ?: "Failed to upload video", retryable = true)) }
            
            // The same message and retryable flag used for the UploadError above are passed to
            // markFailed.
            manager.markFailed(uploadId, e.message ?: "Failed to upload video", retryable = true)
            manager.cleanup(uploadId)
            val errorMessage = e.message ?: "Failed to upload video"
            errorRef.element = errorMessage
            onFailure(errorMessage)
        }
    }
}
