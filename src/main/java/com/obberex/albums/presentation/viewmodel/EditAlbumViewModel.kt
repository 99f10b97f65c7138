/*
 * Validates an album draft, uploads any pending media and then sends the edit to the repository.
 * Progress and outcome go to uiState as EditIdle, EditUploading, EditProcessing, EditSucceeded or
 * EditFailed. The draft, target type, target ids and pending media are held in separate state
 * holders that the screen writes to before calling updateAlbumDetails. An upload session id is
 * registered with the tracker before uploading and cleared on success, on cancellation and in
 * every catch branch.
 */
package com.obberex.albums.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obberex.albums.data.repository.AlbumRepository
import com.obberex.albums.domain.entity.AlbumTargetType
import com.obberex.base.data.CustomException
import com.obberex.base.ui.state.MutableState
import com.obberex.core.extensions.safeCall
import com.obberex.core.extensions.toCustomException
import com.obberex.mediapicker.upload.MediaUploader
import com.obberex.mediapicker.upload.PartialUploadException
import com.obberex.mediapicker.upload.UploadSessionTracker
import draft.AlbumDraft
import editstate.EditFailed
import editstate.EditIdle
import editstate.EditProcessing
import editstate.EditSucceeded
import editstate.EditUploading
import io.github.aakira.napier.Napier
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import mapper.toUiModel
import strings.AlbumStrings
import kotlin.coroutines.cancellation.CancellationException
import kotlin.time.Clock
import kotlin.time.ExperimentalTime

class EditAlbumViewModel(
    private val repository: AlbumRepository,
    private val uploader: MediaUploader,
    private val strings: AlbumStrings,
    private val uploadTracker: UploadSessionTracker,
) : ViewModel() {
    /**
     * Typed as Any so it can hold any of the edit state objects. EditFailed values set by
     * showError also carry whether a retry is offered.
     */
    val uiState = MutableStateFlow<Any>(EditIdle)
    val state = MutableState(AlbumDraft())
    val targetType = MutableStateFlow(AlbumTargetType.COMMON)
    val targetIds = MutableStateFlow<List<String>>(emptyList())
    val pending = MutableState(emptyList<Any>())

    /**
     * Set only after updateAlbum returns and never reset to false, so it records whether any
     * update in this ViewModel's life went through.
     */
    var isUpdated = false
        private set

    fun loadAlbum(albumId: String) {
        viewModelScope.launch {
            // The mapped album goes into the draft state, and uiState returns to EditIdle on
            // success.
            safeCall(
                call = {
                    repository.getAlbum(albumId).toUiModel()
                },
                state = state,
                onSuccess = { uiState.value = EditIdle },
            )
        }
    }

    @OptIn(ExperimentalTime::class)
    fun updateAlbumDetails() {
        viewModelScope.launch {
            try {
                val draft = state.getData()
                val title = draft.title
                // Only an empty title is rejected here, so a whitespace-only title passes and is
                // sent untrimmed, unlike the description.
                if (title.isEmpty()) {
                    uiState.value = EditFailed(
                        CustomException.fromMessage(strings.emptyTitleError())
                    )
                    return@launch
                }
                if (draft.description.isBlank()) {
                    uiState.value = EditFailed(
                        CustomException.fromMessage(strings.emptyDescriptionError())
                    )
                    return@launch
                }
                // Class targets need at least one selected id; other target types skip this check.
                if (targetType.value == AlbumTargetType.CLASS && targetIds.value.isEmpty()) {
                    uiState.value = EditFailed(
                        CustomException.fromMessage(strings.noClassSelectedError())
                    )
                    return@launch
                }
                // Pending media is uploaded first; an incomplete upload aborts the update
                val uploaded = if (pending.getData().isEmpty()) {
                    null
                } else {
                    uiState.value = EditUploading(pending.getData().size)
                    // The session id is the prefix followed by the current time in epoch
                    // milliseconds.
                    val editId = "album_edit_" + Clock.System.now().toEpochMilliseconds()
                    uploadTracker.setActiveSession(editId)
                    // Progress callbacks replace the initial EditUploading(item count) with
                    // whatever value the uploader reports.
                    val result = uploader.upload(pending.getData(), viewModelScope) { progress ->
                        uiState.value = EditUploading(progress)
                    }
                    val uploadedIds = result.uploadedIds
                    // Any failed item, or an empty id list, counts as partial. For example, 3 of 4
                    // succeeding throws with (3, 1, 4), and nothing reaches the repository.
                    if (result.failedCount > 0 || uploadedIds.isEmpty()) {
                        throw PartialUploadException(result.successCount, result.failedCount, result.totalCount)
                    }
                    uploadedIds
                }
                // Stops here with CancellationException if the coroutine was cancelled during the
                // upload, before the update request is made.
                currentCoroutineContext().ensureActive()
                uiState.value = EditProcessing("Updating album...")
                val album = repository.updateAlbum(
                    targetType = targetType.value,
                    title = title,
                    description = draft.description.trim(),
                    targetIds = targetIds.value.takeIf {
                        targetType.value == AlbumTargetType.CLASS && it.isNotEmpty()
                    },
                    files = uploaded,
                )
                isUpdated = true
                uploadTracker.setActiveSession(null)
                // Pending media is cleared only after an upload, so after a failure the same items
                // stay queued for the next attempt.
                if (uploaded != null) {
                    pending.assignData(emptyList())
                }
                uiState.value = EditSucceeded(album.id)
            } catch (e: CancellationException) {
                uploadTracker.setActiveSession(null)
                uiState.value = EditIdle
                throw e
            } catch (e: PartialUploadException) {
                Napier.w(
                    "\u26a0\ufe0f [AlbumEdit] Partial upload failure: " + e.successCount + "/" + e.totalCount +
                        " succeeded, " + e.failedCount + " failed"
                )
                uploadTracker.setActiveSession(null)
                showError(strings.genericError(), false)
            } catch (e: Exception) {
                Napier.e("[AlbumEdit] Error during album update", e)
                uploadTracker.setActiveSession(null)
                val message = e.toCustomException().message
                showError(message ?: strings.genericError(), true)
            }
        }
    }

    private fun showError(message: String, canRetry: Boolean) {
        uiState.value = EditFailed(CustomException.fromMessage(message), canRetry)
    }
}
