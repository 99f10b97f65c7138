/*
 * Uploads one picked media file and updates the score entry keyed by fileName when the upload
 * ends. Videos and images use separate uploader calls. Each outcome decrements that entry's
 * pendingUploads and adds any returned asset ids. A failure also emits MediaUploadFailed.
 */
package com.obberex.idi.teacher.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.obberex.core.image.MediaType
import event.MediaUploadFailed
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update
import logging.Logger
import media.MediaFile
import model.ScoreState

/**
 * A missing entry starts from a default ScoreState, so every branch writes an entry for fileName.
 * For example, if pendingUploads is 2 and one image id comes back with failedCount 0,
 * pendingUploads becomes 1 and the new id is placed before the existing ids.
 */
suspend fun onMediaSelectedLambda(viewModel: IDIMilestoneStudentsViewModel, media: MediaFile, fileName: String) = try {
    if (media.type == MediaType.VIDEO || media.type == MediaType.RECORD_VIDEO) {
        Logger.debug("IDI_MEDIA: uploading video for $fileName")
        // A video upload yields either one asset id or an error, and a null id is treated as a
        // failure.
        val (assetId, error) = viewModel.mediaUploader.uploadVideo(media, viewModel.viewModelScope)
        if (assetId != null) {
            Logger.debug("IDI_MEDIA: video upload success for $fileName, assetId=$assetId")
            viewModel.scores.update { scores -> scores + (fileName to (scores[fileName] ?: ScoreState()).let { it.copy(pendingUploads = it.pendingUploads - 1, assetIds = it.assetIds + assetId) }) }
        } else {
            Logger.debug("IDI_MEDIA: video upload failed for $fileName, error=$error")
            viewModel.scores.update { scores -> scores + (fileName to (scores[fileName] ?: ScoreState()).let { it.copy(pendingUploads = it.pendingUploads - 1) }) }
            viewModel.events.emit(MediaUploadFailed)
        }
    } else {
        Logger.debug("IDI_MEDIA: uploading image for $fileName")
        val result = viewModel.mediaUploader.uploadImages(listOf(media), viewModel.viewModelScope)
        val assetIds = result.assetIds
        val failedCount = result.failedCount
        // Success needs at least one id and no failed file. On failure, any ids that did upload
        // are still kept, but the failure event is emitted.
        if (assetIds.isNotEmpty() && failedCount == 0) {
            Logger.debug("IDI_MEDIA: image upload success for $fileName, assetIds=$assetIds")
            viewModel.scores.update { scores -> scores + (fileName to (scores[fileName] ?: ScoreState()).let { it.copy(pendingUploads = it.pendingUploads - 1, assetIds = assetIds + it.assetIds) }) }
        } else {
            Logger.debug("IDI_MEDIA: image upload failed for $fileName, error=${result.error}, failedCount=$failedCount")
            viewModel.scores.update { scores -> scores + (fileName to (scores[fileName] ?: ScoreState()).let { it.copy(pendingUploads = it.pendingUploads - 1, assetIds = assetIds + it.assetIds) }) }
            viewModel.events.emit(MediaUploadFailed)
        }
    }
} catch (e: Exception) {
    // Cancellation is rethrown so the coroutine still stops, and only other exceptions reach the
    // release below.
    if (e is CancellationException) throw e
    // On any other failure only release the pending upload, never below zero
    viewModel.scores.update { scores -> scores + (fileName to (scores[fileName] ?: ScoreState()).let { it.copy(pendingUploads = (it.pendingUploads - 1).coerceAtLeast(0)) }) }
}
