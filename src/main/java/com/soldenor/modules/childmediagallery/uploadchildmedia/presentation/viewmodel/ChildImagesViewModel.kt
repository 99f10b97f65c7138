/*
 * Uploads the media selected in ChildImagesViewModel and then links the resulting media keys to
 * one or more children, reporting each stage through the view model's uploadState. Images go up as
 * one batch, then videos go up one at a time, and activeUploadId holds a timestamped id while each
 * upload runs. Linking starts only after every item has uploaded. Any failed item ends the run
 * through PartialUploadException, cancellation sets UploadCancelled and rethrows, and any other
 * exception becomes a retryable error.
 */
package com.soldenor.modules.childmediagallery.uploadchildmedia.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.obberex.base.data.CustomException
import com.obberex.core.extensions.toCustomException
import com.obberex.core.image.MediaType
import com.obberex.mediapicker.upload.PartialUploadException
import com.soldenor.modules.appreview.AppReviewManager
import io.github.aakira.napier.Napier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import localization.appStrings
import uploadstate.Linking
import uploadstate.UploadCancelled
import uploadstate.UploadError
import uploadstate.UploadProgress
import uploadstate.UploadStarted
import uploadstate.UploadSuccess
import java.util.concurrent.CancellationException
import kotlin.time.Clock
import kotlin.time.ExperimentalTime

/**
 * Opt-in is needed for kotlin.time.Clock, which builds the upload ids below.
 */
@OptIn(ExperimentalTime::class)
private suspend fun CoroutineScope.uploadMediaForChild(viewModel: ChildImagesViewModel) {
        try {
            val children = viewModel.selectedChildren.value
            val fallbackChild = viewModel.selectedChild.value
            // A non-empty multi-selection wins over selectedChild: three children give their three
            // ids and the label "3 children", while one child gives its own name.
            val (resolvedChildIds, resolvedChildName) = if (children.isNotEmpty()) {
                children.map { it.id } to if (children.size == 1) children[0].name else "${children.size} children"
            } else if (fallbackChild != null) {
                listOf(fallbackChild.id) to fallbackChild.name
            } else {
                // With no child at all, the function returns after logging and leaves uploadState
                // unchanged.
                Napier.e("[ChildImages] No children selected")
                return
            }

            // ── 1. Get selected media items ──
            val mediaItems = viewModel.selectedMedia.data
            if (mediaItems.isEmpty()) {
                // An empty selection is reported as an error before any UploadStarted state is
                // set.
                viewModel.uploadState.value = UploadError(CustomException.fromMessage(appStrings.noMediaSelected))
                return
            }
            viewModel.uploadState.value = UploadStarted(mediaItems.size)

            // ── 2. Separate images and videos ────────────────────────────────
            val imageItems = mediaItems.filter { it.mediaType == MediaType.IMAGE }
            // Items of any other media type are neither uploaded nor counted as failed, but they
            // still count toward totalMedia.
            val videoItems = mediaItems.filter { it.mediaType == MediaType.VIDEO }

            // ── 3. Upload all media and collect keys ────────────
            val allMediaKeys = mutableListOf<String>()
            var totalSuccessCount = 0
            var totalFailCount = 0

            // Upload images as one batch
            if (imageItems.isNotEmpty()) {
                // The id is unique per millisecond, and storing it in activeUploadId lets other
                // view model code refer to the batch in flight.
                val uploadLocationId = "child_images_${Clock.System.now().toEpochMilliseconds()}"
                viewModel.activeUploadId.value = uploadLocationId
                // isProgressHidden suppresses only progress states; the started, linking and
                // success states are still published.
                if (!viewModel.isProgressHidden) viewModel.uploadState.value = UploadProgress(
                    mediaType = "image",
                    progress = 1,
                    percentage = 0f,
                    totalMedia = mediaItems.size
                )
                // The uploader gets viewModelScope rather than the calling scope, and its result
                // supplies the keys and the success and failure counts.
                val batchResult = viewModel.mediaUploader.uploadImages(
                    mediaFiles = imageItems,
                    scope = viewModel.viewModelScope,
                    uploadLocationId = uploadLocationId,
                    onProgress = { uploadedCount, percentage ->
                        if (!viewModel.isProgressHidden) viewModel.uploadState.value = UploadProgress(
                            mediaType = "image",
                            progress = uploadedCount,
                            percentage = percentage,
                            totalMedia = mediaItems.size
                        )
                    }
                )
                allMediaKeys.addAll(batchResult.mediaKeys)
                totalSuccessCount += batchResult.successCount
                totalFailCount += batchResult.failedCount
            }

            // Upload videos one at a time
            for ((index, item) in videoItems.withIndex()) {
                coroutineContext.ensureActive()
                // The position counts images first and is 1-based: with 3 images, the second video
                // (index 1) shows progress 5.
                val progress = imageItems.size + index + 1
                // Each video gets a fresh id that replaces the previous value in activeUploadId.
                val uploadLocationId = "child_video_${Clock.System.now().toEpochMilliseconds()}"
                viewModel.activeUploadId.value = uploadLocationId
                if (!viewModel.isProgressHidden) viewModel.uploadState.value = UploadProgress(
                    mediaType = "video",
                    progress = progress,
                    percentage = 0f,
                    totalMedia = mediaItems.size
                )
                val result = viewModel.mediaUploader.uploadVideo(
                    mediaFile = item,
                    scope = viewModel.viewModelScope,
                    uploadLocationId = uploadLocationId,
                    onProgress = { percentage ->
                        if (!viewModel.isProgressHidden) viewModel.uploadState.value = UploadProgress(
                            mediaType = "video",
                            progress = progress,
                            percentage = percentage,
                            totalMedia = mediaItems.size
                        )
                    }
                )
                // A null key means this video failed to upload
                val mediaKey = result.first
                if (mediaKey != null) {
                    allMediaKeys.add(mediaKey)
                    totalSuccessCount++
                } else {
                    totalFailCount++
                }
            }

            viewModel.activeUploadId.value = null
            // A cancellation that arrived during the last upload stops here, before any linking
            // starts.
            coroutineContext.ensureActive()
            if (totalFailCount > 0) {
                // Even one failure skips linking entirely, so keys from the successful uploads are
                // left unlinked.
                throw PartialUploadException(totalSuccessCount, totalFailCount, mediaItems.size)
            }

            viewModel.uploadState.value = Linking("Linking to $resolvedChildName...")
            // Children are linked one after another with the same key list. If a later child
            // fails, earlier links stay in place and the generic catch reports a retryable error.
            for (currentChildId in resolvedChildIds) {
                viewModel.repository.linkMediaToChild(currentChildId, allMediaKeys)
            }
            viewModel.clearSelectedMedia()

            // failedCount can only be 0 here because any failure has already thrown.
            viewModel.uploadState.value = UploadSuccess(
                mediaCount = allMediaKeys.size,
                childName = resolvedChildName,
                successCount = totalSuccessCount,
                failedCount = 0,
                totalMedia = mediaItems.size
            )
            AppReviewManager.requestReview(viewModel.viewModelScope)

        } catch (e: CancellationException) {
            // Clearing the id and rethrowing lets the UI show the cancellation while the coroutine
            // still finishes as cancelled.
            viewModel.activeUploadId.value = null
            viewModel.uploadState.value = UploadCancelled
            throw e
        } catch (e: PartialUploadException) {
            // Partial upload failure - not retryable
            Napier.w("⚠️ [ChildImages] Partial upload failure: ${e.successCount}/${e.totalCount} succeeded, ${e.failedCount} failed")
            val message = appStrings.uploadFailed
            // A partial failure is shown as not retryable, unlike the generic case below.
            viewModel.showUploadError(message, retryable = false)
        } catch (e: Exception) {
            Napier.e("[ChildImages] Upload failed", e)
            val exception = e.toCustomException()
            // The exception's own message is preferred, and the generic upload-failed text is the
            // fallback when there is none.
            val message = exception.message ?: appStrings.uploadFailed
            viewModel.showUploadError(message, retryable = true)
        }
    }
