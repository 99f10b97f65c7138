/*
 * Uploads several images as one batch, publishes per-file state in manager.batchStates, and
 * reports detailed per-file results through four out refs. run narrows CacheStore to this batch's
 * IDs, seeds an idle BatchState and lets BatchResultCollector fill resultRef from the repository
 * flow. It then sorts every collected state into success or failure and writes all four refs
 * before deciding the outcome. At least one success calls onSuccess and schedules delayed batch
 * removal; zero successes or any exception clears batchStates, fills errorRef and calls onFailure.
 */
package com.obberex.mediapicker.upload

import analytics.AnalyticsTracker
import com.obberex.mediapicker.cache.CacheStore
import kotlinx.coroutines.launch
import logging.Logger
import media.MediaFile
import uploadstate.UploadUiState
import uploadstatus.UploadError
import uploadstatus.UploadIdle
import uploadstatus.UploadSuccess
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref

class UploadImagesJob(
    private val files: List<MediaFile>,
    private val manager: AssetsUploadManager,
    private val successIds: Ref.ObjectRef<List<String>>,
    private val failedIndexes: Ref.ObjectRef<List<Int>>,
    private val successFiles: Ref.ObjectRef<List<String>>,
    private val failedFiles: Ref.ObjectRef<List<String>>,
    private val onSuccess: suspend (List<String>) -> Unit,
    private val uploadId: String,
    private val errorRef: Ref.ObjectRef<String?>,
    private val onFailure: suspend (String) -> Unit
) {
    suspend fun run() {
        try {
            val assetIds = files.map { it.id }
            // This is called with the set of this batch's file IDs before any upload starts.
            CacheStore.retainOnly(assetIds.toSet())
            // Each key is uploadId plus the index, such as u1_0 and u1_1 for two files, and the
            // same keys appear in perFileStates and perFileAssetIds.
            val fileEntries = files.mapIndexed { index, file ->
                "${uploadId}_$index" to file
            }
            manager.batchStates.value = BatchState(
                perFileStates = fileEntries.associate { it.first to UploadIdle },
                perFileAssetIds = fileEntries.associate { it.first to it.second.id },
                currentGlobalProgress = 0,
                totalCount = files.size
            )
            val resultRef = Ref.ObjectRef<List<UploadUiState>>()
            // The list starts empty, so a flow that emits nothing leaves no uploads and ends in
            // the all-failed exception.
            resultRef.element = emptyList()
            manager.repository.uploadImages(files)
                .collect(BatchResultCollector(resultRef, fileEntries, manager, 1))

            val uploadedIds = mutableListOf<String>()
            val failedIdxs = mutableListOf<Int>()
            val uploadedFileIds = mutableListOf<String>()
            val failedFileIds = mutableListOf<String>()
            // add returns false for an ID already seen, which is how repeats are found. The
            // repeated ID is still added to uploadedIds, so IDs a, a give uploadedIds [a, a] and
            // duplicateAssetIds [a].
            val seenAssetIds = LinkedHashSet<String>()
            val duplicateAssetIds = mutableListOf<String>()

            resultRef.element.forEachIndexed { index, upload ->
                val status = upload.status
                val assetId = upload.assetId
                if (status is UploadSuccess && assetId != null) {
                    if (!seenAssetIds.add(assetId)) {
                        duplicateAssetIds.add(assetId)
                        Logger.e("[UPLOAD_DEBUG] ⚠️ DUPLICATE ASSET ID DETECTED: $assetId for image $index")
                    }
                    uploadedIds.add(assetId)
                    uploadedFileIds.add(upload.file.id)
                } else if (status is UploadError) {
                    failedIdxs.add(index)
                    failedFileIds.add(upload.file.id)
                    Logger.e("[UPLOAD_DEBUG] ❌ Image $index FAILED - error: ${status.message}")
                } else {
                    failedIdxs.add(index)
                    failedFileIds.add(upload.file.id)
                    Logger.w("[UPLOAD_DEBUG] ⚠️ Image $index UNEXPECTED STATUS: ${status::class.simpleName}")
                }
            }

            if (duplicateAssetIds.isNotEmpty()) {
                Logger.e("[UPLOAD_DEBUG] ⚠️ BACKEND RETURNED DUPLICATE ASSET IDs: $duplicateAssetIds")
                Logger.e("[UPLOAD_DEBUG] ⚠️ This may indicate the same image was uploaded multiple times")
            }

            // All four refs are written before the empty check, so callers still see failedIndexes
            // and failedFiles when every image failed and onFailure runs.
            successIds.element = uploadedIds.toList()
            failedIndexes.element = failedIdxs.toList()
            successFiles.element = uploadedFileIds.toList()
            failedFiles.element = failedFileIds.toList()

            // For example, three images with states Error, Idle, Error give failed indexes [0, 1,
            // 2] and no successes, so this throws "0/3 succeeded".
            if (uploadedIds.isEmpty()) {
                Logger.e("[UPLOAD_DEBUG] ALL UPLOADS FAILED - throwing exception")
                throw Exception("Failed to upload any images: 0/${files.size} succeeded")
            }

            onSuccess(successIds.element)
            // The removal is launched on manager.scope rather than awaited, so run returns at once
            // after onSuccess.
            manager.scope.launch { UploadImagesDelayedRemoval(manager).run() }
        } catch (e: CancellationException) {
            Logger.e("[UPLOAD_DEBUG] Upload CANCELLED")
            // A cancelled batch drops its state immediately instead of waiting for the delayed
            // removal.
            manager.batchStates.value = null
            throw e
        } catch (e: Exception) {
            Logger.e("[UPLOAD_DEBUG] Upload EXCEPTION: ${e.message}", e)
            AnalyticsTracker.trackError(
                "multi_image",
                e,
                null,
                mapOf(
                    "upload_id" to uploadId,
                    "total_images" to files.size.toString()
                )
            )
            manager.batchStates.value = null
            val errorMessage = e.message ?: "Failed to upload images"
            errorRef.element = errorMessage
            onFailure(errorMessage)
        }
    }
}
