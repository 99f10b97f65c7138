/*
 * Turns a list of media files into a stream of upload-state snapshots sent through a producer
 * scope. It first drops repeated paths and checks the summed file sizes against free disk space;
 * on a shortfall it sends every image once as failed and uploads nothing. Otherwise it sends an
 * all-idle list and runs the uploads concurrently, at most three at a time. Each state change
 * replaces one entry in a shared list guarded by a mutex and sends a copy of the whole list. A
 * last snapshot is sent after every upload coroutine has finished.
 */
package com.obberex.mediapicker.assets.domain

import com.obberex.mediapicker.FileSizes
import analytics.AnalyticsTracker
import media.MediaFile
import uploadstate.UploadUiState
import io.github.aakira.napier.Napier
import storage.hasDiskSpaceForUpload
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import uploadstatus.UploadError
import uploadstatus.UploadIdle

internal class UploadImagesLambda(
    private val images: List<MediaFile>,
    private val repo: AssetsRepoImpl,
) {
    suspend operator fun invoke(
        producerScope: ProducerScope<List<UploadUiState>>,
    ) {
        // Detect and skip duplicates
        val seen = mutableSetOf<String>()
        val duplicates = mutableListOf<String>()
        // Keeps the first occurrence of each path, in input order, because set.add returns false
        // for a repeat; for example, paths a, b, a give [a, b] with one duplicate recorded.
        val uniqueImages = images.filter { img ->
            val isNew = seen.add(img.path)
            if (!isNew) {
                duplicates.add(img.path.takeLast(50))
                Napier.w(
                    "[UPLOAD_DEBUG] [AssetsRepo] \u26a0\ufe0f DUPLICATE DETECTED: " + img.path.takeLast(50)
                )
            }
            isNew
        }
        
        if (duplicates.isNotEmpty()) {
            Napier.w(
                "[UPLOAD_DEBUG] [AssetsRepo] \u26a0\ufe0f Removed ${duplicates.size} duplicate(s) from upload list"
            )
            Napier.w(
                "[UPLOAD_DEBUG] [AssetsRepo] \u26a0\ufe0f Duplicates: $duplicates"
            )
        }
        
        // Estimate total batch size (sum of all files)
        // Unreadable or negative sizes count as zero
        val totalEstimatedSize = uniqueImages.sumOf { image ->
            try {
                FileSizes.getFileSize(image.path)
                    .coerceAtLeast(0L)
            } catch (e: Exception) {
                0L
            }
        }
        
        // Check if we have disk space for the entire batch
        if (totalEstimatedSize > 0 && !hasDiskSpaceForUpload(totalEstimatedSize)) {
            Napier.e(
                "[UPLOAD_DEBUG] [AssetsRepo] \u274c Insufficient disk space for ${uniqueImages.size} images (total ~${totalEstimatedSize / 1024}KB)"
            )
            // Return all images as failed due to disk space
            val failedEntities = uniqueImages.map { image ->
                UploadUiState(
                    localFile = image,
                    status = UploadError("Insufficient storage space"),
                )
            }
            // A single send with every entry failed, and the function returns before any analytics
            // event or upload.
            producerScope.send(failedEntities)
            return
        }
        
        // Pre-upload tracking: Batch started
        val networkType = AnalyticsTracker.getNetworkType()
        val imageCompressionEnabled = repo.featureFlags.isEnabled("ImageCompression")
        
        AnalyticsTracker.trackEvent(
            screenName = "upload",
            eventName = "upload.batch_started",
            params = mapOf(
                "count" to uniqueImages.size.toString(),
                "total_estimated_size" to totalEstimatedSize.toString(),
                "duplicates_removed" to duplicates.size.toString(),
                "network_type" to networkType,
                "compression_enabled" to imageCompressionEnabled.toString(),
            ),
        )

        val initialEntities = uniqueImages.map { image ->
            UploadUiState(
                localFile = image,
                status = UploadIdle,
            )
        }
        // Sent before any upload starts, so consumers see every image, in input order, as idle.
        producerScope.send(initialEntities)

        // Mutable copy whose indices match uniqueImages, so uploadImagesBatch can write each
        // image's state by its index.
        val entities = initialEntities.toMutableList()
        val entitiesMutex = Mutex()

        // coroutineScope suspends until every coroutine launched by uploadImagesBatch, including
        // the progress updates, has completed, so the final snapshot below comes after all
        // uploads.
        coroutineScope {
            uploadImagesBatch(
                unique = uniqueImages,
                repo = repo,
                entities = entities,
                entitiesMutex = entitiesMutex,
                imageCompressionEnabled = imageCompressionEnabled,
                networkType = networkType,
                producerScope = producerScope,
            )
        }

        // Copied under the lock, matching every other access to the shared list.
        val finalEntities = entitiesMutex.withLock { entities.toList() }
        // Uses the suspending send, unlike the trySend in updateEntity, so this last snapshot
        // waits for channel capacity instead of being dropped.
        producerScope.send(finalEntities)
    }

    companion object {
        /**
         * Applies transform to one entry and copies the whole list inside the lock, so each
         * snapshot is consistent. The send happens outside the lock with trySend, which does not
         * suspend and fails when the channel cannot accept the element, so intermediate snapshots
         * can be lost.
         */
        private suspend fun updateEntity(
            entitiesMutex: Mutex,
            producerScope: ProducerScope<List<UploadUiState>>,
            entities: MutableList<UploadUiState>,
            index: Int,
            transform: (UploadUiState) -> UploadUiState,
        ) {
            val currentList = entitiesMutex.withLock {
                val current = entities[index]
                entities[index] = transform(current)
                entities.toList()
            }
            producerScope.trySend(currentList)
        }
    
        /**
         * Uploads the images three at a time; each one's state goes pending, then through its
         * progress to success (with its asset id) or error, each change sent as a new snapshot.
         */
        private suspend fun kotlinx.coroutines.CoroutineScope.uploadImagesBatch(
            unique: List<MediaFile>,
            repo: AssetsRepoImpl,
            entities: MutableList<UploadUiState>,
            entitiesMutex: Mutex,
            imageCompressionEnabled: Boolean,
            networkType: String,
            producerScope: ProducerScope<List<UploadUiState>>,
        ) {
            // Every image gets its own coroutine at once, and the semaphore holds all but three at
            // acquire. For example, with five images, images 3 and 4 start only when earlier
            // uploads release their permits.
            val permits = kotlinx.coroutines.sync.Semaphore(MAX_PARALLEL_UPLOADS)
            unique.forEachIndexed { index, image ->
                launch {
                    permits.acquire()
                    try {
                        updateEntity(entitiesMutex, producerScope, entities, index) { it.copy(status = uploadstatus.UploadPending()) }
                        val result = repo.dataSource.uploadImage(image) { progress ->
                            launch {
                                updateEntity(entitiesMutex, producerScope, entities, index) { current ->
                                    if (current.status is uploadstatus.UploadPending || current.status is uploadstatus.UploadProgress) {
                                        current.copy(status = uploadstatus.UploadProgress(progress))
                                    } else current
                                }
                            }
                        }
                        val assetId = repo.dataSource.extractAssetId(result)
                        updateEntity(entitiesMutex, producerScope, entities, index) {
                            // Success needs both the result flag and an extracted asset id; a
                            // successful result with no id becomes a retryable error carrying the
                            // result's message or a default.
                            if (result.success && assetId != null) it.copy(status = uploadstatus.UploadSuccess, assetId = assetId)
                            else it.copy(status = UploadError(result.error ?: "Upload failed", true), assetId = null)
                        }
                    } catch (e: kotlinx.coroutines.CancellationException) {
                        // Rethrown so that cancellation is not turned into an upload error by the
                        // generic handler below.
                        throw e
                    } catch (e: Exception) {
                        Napier.e("[UPLOAD_DEBUG] [AssetsRepo] image ${index} failed (network $networkType, compression $imageCompressionEnabled)", e)
                        AnalyticsTracker.reportUploadFailure("image", e, FileSizes.sizeOf(image.path), mapOf("network_type" to networkType))
                        updateEntity(entitiesMutex, producerScope, entities, index) {
                            it.copy(status = UploadError(e.message ?: "Upload failed", true), assetId = null)
                        }
                    } finally {
                        // Released in finally, so a failing or cancelled upload still frees its
                        // slot for a waiting image.
                        permits.release()
                    }
                }
            }
        }

        private const val MAX_PARALLEL_UPLOADS = 3
    }
}
