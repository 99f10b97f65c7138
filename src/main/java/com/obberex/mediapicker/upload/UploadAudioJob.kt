/*
 * Uploads one audio file through the manager's repository and reports the outcome three ways:
 * shared manager state, the caller's refs and the callbacks. run marks the upload idle and
 * pending, then collects the repository flow into local result refs. On success it records
 * UploadSuccess, copies the asset ID into assetRef, calls onSuccess and schedules cleanup. Any
 * other error records a retryable UploadError, cleans up, fills errorRef and calls onFailure.
 */
package com.obberex.mediapicker.upload

import analytics.AnalyticsTracker
import kotlinx.coroutines.flow.update
import logging.Logger
import media.MediaFile
import uploadstatus.UploadError
import uploadstatus.UploadIdle
import uploadstatus.UploadSuccess
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref

class UploadAudioJob(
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
            
            manager.repository.uploadAudio(file)
                .collect(UploadResultCollector(manager, resultRef, resultErrorRef, uploadId, 0))
            
            // A flow that completes without setting an asset ID counts as a failure. The thrown
            // message carries the collector's error text when there is one, and the generic catch
            // below turns it into an UploadError.
            if (resultRef.element == null) {
                throw Exception("Failed to upload audio: ${resultErrorRef.element ?: "no asset ID returned"}")
            }
            
            manager.uploadStates.update { it + (uploadId to UploadSuccess) }
            
            assetRef.element = resultRef.element
            
            onSuccess(resultRef.element!!)
            
            manager.scheduleCleanup(uploadId)
        } catch (e: CancellationException) {
            manager.cleanup(uploadId)
            throw e
        } catch (e: Exception) {
            Logger.e("❌ [AssetsUploadManager] Audio upload failed: $uploadId", e)
            AnalyticsTracker.trackError(
                "audio",
                e,
                null,
                mapOf("upload_id" to uploadId)
            )
            manager.uploadStates.update { it + (uploadId to UploadError(e.message ?: "Failed to upload audio", retryable = true)) }
            
            manager.cleanup(uploadId)
            val errorMessage = e.message ?: "Failed to upload audio"
            errorRef.element = errorMessage
            onFailure(errorMessage)
        }
    }
}
