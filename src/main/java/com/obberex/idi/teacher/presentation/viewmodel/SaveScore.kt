/*
 * Uploads any selected media, then saves one score for the session and emits Saved or Error; an
 * upload failure emits UploadFailed and returns before the API call.
 */
package com.obberex.idi.teacher.presentation.viewmodel

import request.ScoreRequest
import event.SaveScoreEvent
import androidx.lifecycle.viewModelScope

private suspend fun IDIMilestonePickerViewModel.saveScore(
    sessionId: String,
    title: String?,
    notes: String?,
    comment: String?,
) {
    val ts   = viewModelScope

    // 1. Upload media if selected
    val mediaUrls: List<String>? = selectedMedia.value?.let { media ->
        if (!media.isSingleUpload()) {
            // On the multi-item path, the upload counts as failed if any item fails or no URL
            // comes back.
            val uploadResult = mediaUploader.uploadList(listOf(media), ts)
            if (uploadResult.failedCount > 0 || uploadResult.urls.isEmpty()) {
                isSubmitting.value = false
                events.tryEmit(SaveScoreEvent.UploadFailed)
                return
            }
            uploadResult.urls
        } else {
            // A null first value means the single upload failed.
            val url = mediaUploader.uploadMedia(media, ts).first
            if (url == null) {
                isSubmitting.value = false
                events.tryEmit(SaveScoreEvent.UploadFailed)
                return
            }
            listOf(url)
        }
    }

    // 2. Save score via API
    try {
        repository.saveScore(
            schoolId,
            sessionId,
            "",
            listOf(
                ScoreRequest(
                    title,
                    notes,
                    comment?.ifEmpty { null },
                    mediaUrls,
                )
            ),
        )
        isSubmitting.value = false
        // Selection is cleared only on success, so after an error the same media stays selected
        // for another try.
        selectedMedia.value = null
        events.tryEmit(SaveScoreEvent.Saved)
    } catch (e: Exception) {
        isSubmitting.value = false
        events.tryEmit(SaveScoreEvent.Error)
    }
}
