/*
 * Uploads a story's media and then creates the story, publishing each stage through stateFlow().
 * Images go up as one batch first, then only the first video, with success and failure counts
 * summed across both. Any failed item aborts creation through PartialUploadException, reported
 * with canRetrySilently false; any other error is reported as retryable. Cancellation resets the
 * state to Idle and is rethrown. uploadKey holds the key of the upload in progress and is cleared
 * on every exit path.
 */
package com.soldenor.modules.stories.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.obberex.base.data.CustomException
import com.obberex.core.extensions.toCustomException
import com.obberex.core.image.MediaType
import com.obberex.mediapicker.upload.PartialUploadException
import ids.UniqueIds
import imageprogress.ImageProgressReporter
import io.github.aakira.napier.Napier
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.collect
import media.MediaFile
import requests.CreateStoryRequest
import upload.UploadState
import videoprogress.VideoProgressReporter

internal suspend fun CreateStoryViewModel.createStoryUploads(mediaItems: List<MediaFile>) {
    stateFlow().value = UploadState.Started(mediaItems.size)

    try {
        val imageFiles = mediaItems.filter { it.type == MediaType.IMAGE }
        val videoFiles = mediaItems.filter { it.type == MediaType.VIDEO }

        val isVideoStory = videoFiles.isNotEmpty()
        // Any video makes the whole story "video", even when images are uploaded too and their
        // URLs sent alongside.
        val mediaType = if (isVideoStory) "video" else "image"
        val uploadedUrls = mutableListOf<String>()

        var totalSucceeded = 0
        var totalFailed = 0
        var overallProcessed = 0

        if (imageFiles.isNotEmpty()) {
            if (!storyPublished) {
                stateFlow().value = UploadState.Uploading("image", overallProcessed, 0f, mediaItems.size)
            }

            val uploadKeyValue = "story_images_" + UniqueIds.instance().nextId()
            this.uploadKey.value = uploadKeyValue
            val result = this.mediaUploader.uploadImages(
                imageFiles,
                viewModelScope,
                uploadKeyValue,
                ImageProgressReporter(this, mediaItems)
            )
            uploadedUrls.addAll(result.urls)
            totalSucceeded = result.succeeded
            totalFailed = result.failed
            // This count becomes the video reporter's offset: with 3 images and 1 video, the video
            // is reported from position 3 of 4.
            overallProcessed += imageFiles.size
        }

        if (videoFiles.isNotEmpty()) {
            // Stops before the video upload if the scope was cancelled while images were
            // uploading.
            coroutineContext.ensureActive()
            // Only the first video is uploaded; any further videos count as neither succeeded nor
            // failed.
            val mediaFile = videoFiles.first()
            val uploadKeyValue = "story_video_" + UniqueIds.instance().nextId()
            this.uploadKey.value = uploadKeyValue
            val result = this.mediaUploader.uploadVideo(
                mediaFile,
                viewModelScope,
                uploadKeyValue,
                VideoProgressReporter(this, overallProcessed, mediaItems)
            )
            result.first?.let {
                uploadedUrls.add(it)
                totalSucceeded++
            } ?: run {
                totalFailed++
            }
        }

        this.uploadKey.value = null

        coroutineContext.ensureActive()

        // For example, 2 images succeeded and the video failed gives PartialUploadException(2, 1,
        // 3), so no story is created.
        if (totalFailed > 0) {
            throw PartialUploadException(totalSucceeded, totalFailed, mediaItems.size)
        }

        stateFlow().value = UploadState.Status("Creating story...")

        val request = CreateStoryRequest(uploadedUrls, mediaType)
        // collect() with no action waits for the flow to complete and discards its values.
        this.storySource.dataSource.createStory(request).collect()

        storyPublished = true
        // totalFailed is always 0 here, because any failure has already thrown.
        stateFlow().value = UploadState.Done(totalSucceeded = totalSucceeded, totalFailed = 0, totalItems = mediaItems.size)
        delay(1000)
        stateFlow().value = UploadState.Idle
        this.storyStore.assignData(emptyList())
    } catch (e: CancellationException) {
        uploadKey.value = null
        stateFlow().value = UploadState.Idle
        // Rethrowing keeps the cancellation propagating to the caller.
        throw e
    } catch (e: PartialUploadException) {
        uploadKey.value = null
        Napier.w("⚠️ [StoryCreate] Partial upload failure: ${e.succeededCount}/${e.totalCount} succeeded, ${e.failedCount} failed")
        reportError("Failed to upload media", canRetrySilently = false)
    } catch (e: Exception) {
        uploadKey.value = null
        Napier.e("[StoryCreate] Error during story creation", e)
        val customException: CustomException = e.toCustomException()
        reportError(customException.message ?: "Failed to upload media", canRetrySilently = true)
    }
}
