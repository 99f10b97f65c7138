/*
 * Uploads a list of documents as one batch and publishes per-file progress through
 * manager.batchStates. run seeds a BatchState with an idle entry for each file, and
 * BatchResultCollector fills statesRef from the repository flow. The collected states are then
 * split into uploaded asset IDs and failed indexes. If at least one document succeeded, results go
 * to resultRef, failedIndexesRef and onSuccess. Otherwise, or on any other exception, batchStates
 * is cleared, errorRef is filled and onFailure is called.
 */
package com.obberex.mediapicker.upload

import analytics.AnalyticsTracker
import kotlinx.coroutines.launch
import logging.Logger
import media.MediaFile
import uploadstate.UploadUiState
import uploadstatus.UploadError
import uploadstatus.UploadIdle
import uploadstatus.UploadSuccess
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref

class UploadDocumentsJob(
    private val files: List<MediaFile>,
    private val manager: AssetsUploadManager,
    private val resultRef: Ref.ObjectRef<List<String>>,
    private val failedIndexesRef: Ref.ObjectRef<List<Int>>,
    private val onSuccess: suspend (List<String>) -> Unit,
    private val uploadId: String,
    private val errorRef: Ref.ObjectRef<String?>,
    private val onFailure: suspend (String) -> Unit
) {
    /**
     * Partial success counts as success: onSuccess gets the uploaded asset IDs and failedIndexesRef the
     * failed indexes. Only zero successes reach onFailure.
     */
    suspend fun run() {
        try {
            // Each per-file key is uploadId plus the index, so uploadId "u1" with three files
            // gives u1_0, u1_1 and u1_2. The same keys index both maps in BatchState.
            val fileEntries = files.mapIndexed { index, file ->
                "${uploadId}_$index" to file
            }
            
            manager.batchStates.value = BatchState(
                perFileStates = fileEntries.associate { it.first to UploadIdle },
                perFileAssetIds = fileEntries.associate { it.first to it.second.id },
                currentGlobalProgress = 0,
                totalCount = files.size
            )
            
            val statesRef = Ref.ObjectRef<List<UploadUiState>>()
            // The list starts empty, so if the flow emits nothing the loop finds no uploads and
            // the job fails with 0/N succeeded.
            statesRef.element = emptyList()
            
            manager.repository.uploadDocuments(files)
                .collect(BatchResultCollector(statesRef, fileEntries, manager, 0))
            
            val uploadedIds = mutableListOf<String>()
            val failedIdxs = mutableListOf<Int>()
            
            statesRef.element.forEachIndexed { index, upload ->
                val assetId = upload.assetId
                // States that are neither UploadSuccess with an asset ID nor UploadError, such as
                // a success without an ID, land in neither list. For example, Success a, Error,
                // Success b gives uploaded [a, b] and failed [1].
                when {
                    upload.status is UploadSuccess && assetId != null -> {
                        uploadedIds.add(assetId)
                    }
                    upload.status is UploadError -> {
                        failedIdxs.add(index)
                        Logger.w("⚠️ [AssetsUploadManager] Document ${index + 1}/${files.size} failed: ${(upload.status as UploadError).message}")
                    }
                }
            }
            
            if (uploadedIds.isEmpty()) {
                throw Exception("Failed to upload any documents: 0/${files.size} succeeded")
            }
            
            // These refs are written only when at least one document succeeded; on failure they
            // keep whatever they held before.
            resultRef.element = uploadedIds.toList()
            failedIndexesRef.element = failedIdxs.toList()
            onSuccess(resultRef.element)
            // The removal is launched on manager.scope rather than awaited, so run returns without
            // waiting out the three-second delay.
            manager.scope.launch { UploadDocumentsDelayedRemoval(manager).run() }
        } catch (e: CancellationException) {
            manager.batchStates.value = null
            throw e
        } catch (e: Exception) {
            Logger.e("❌ [AssetsUploadManager] Multi-document upload failed", e)
            AnalyticsTracker.trackError(
                "multi_document",
                e,
                null,
                mapOf(
                    "upload_id" to uploadId,
                    "total_documents" to files.size.toString()
                )
            )
            manager.batchStates.value = null
            val errorMessage = e.message ?: "Failed to upload documents"
            errorRef.element = errorMessage
            onFailure(errorMessage)
        }
    }
}
