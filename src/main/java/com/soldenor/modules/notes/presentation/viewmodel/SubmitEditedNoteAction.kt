/*
 * Saves edits to an existing note: media already on the server keeps its path, other media is
 * uploaded, and both lists are sent with the body to the repository. Progress goes through the
 * view model's _uiState, from NoteLoading through an optional UploadProgress and NoteUpdateState
 * to SaveComplete, before onSaved runs. Cancellation resets the state to NoteIdle and is rethrown,
 * while partial-upload and other failures go to showError.
 */
package com.soldenor.modules.notes.presentation.viewmodel

import com.obberex.core.image.MediaStatus
import com.obberex.mediapicker.upload.PartialUploadException
import io.github.aakira.napier.LogLevel
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import logging.Logger
import media.MediaFile
import localization.appStrings
import uistate.NoteIdle
import uistate.NoteLoading
import uistate.NoteUpdateState
import uistate.SaveComplete
import uistate.UploadProgress

internal suspend fun submitEditedNoteAction(viewModel: CreateNoteViewModel, mediaItems:List<MediaFile>, noteId: String, noteBody: String) {
    // Cleared first so the partial-upload branch falls back to the default message unless a
    // message is set during this run.
    viewModel.lastErrorMessage = null
    viewModel._uiState.value = NoteLoading()

    try {
        // STEP 1: Partition media
        val existingMedia = mediaItems.filter { it.status== MediaStatus.Api }
        // Each item falls into exactly one of the two lists, and anything not yet on the server is
        // uploaded.
        val newMedia = mediaItems.filter { it.status!= MediaStatus.Api }

        // STEP 2: Extract existing URLs
        val existingUrls = existingMedia.map { it.path }

        // STEP 3: Upload new media (if any)
        val newUrls = if (newMedia.isNotEmpty()) {
            // Only show upload progress when not already saving
            if (!viewModel.isSaving) {
                viewModel._uiState.value = UploadProgress(
                    totalItems = newMedia.size,
                    uploadedBytes = 0,
                    progress = 0f,
                    stage = "media"
                )
            }
            viewModel.uploadMedia(newMedia)
        } else {
            emptyList()
        }

        // Throws CancellationException if the job was cancelled during the upload, so the note is
        // not updated.
        coroutineContext.ensureActive()

        // STEP 5: Merge URLs
        val merged = newUrls + existingUrls

        // STEP 6: Update note
        viewModel._uiState.value = NoteUpdateState(appStrings().uploading, 0, 1)
        viewModel.notesRepository.updateNote(
            id = noteId,
            body = noteBody,
            newFiles = merged
        )


        // Mark as saving; the form state is left untouched here.
        viewModel.isSaving = true
        // Clear media progress before onSaved runs.
        viewModel.mediaProgress.value = null
        // merged holds the new URLs first, then the existing ones, so two kept plus three uploaded
        // gives "5 assets".
        viewModel._uiState.value = SaveComplete(count = 1, message = "${merged.size} assets")

        // STEP 7: Callback
        viewModel.onSaved()

    } catch (e: CancellationException) {
        // Cancellation -- reset to idle.
        viewModel.mediaProgress.value = null
        viewModel._uiState.value = NoteIdle
        // Rethrown so cancellation keeps propagating; this catch comes before the Exception catch,
        // which would otherwise swallow it.
        throw e
    } catch (e: PartialUploadException) {
        Logger.e(LogLevel.WARNING, "Partial upload failure: ${e.succeededCount}/${e.totalCount} succeeded, ${e.failedCount} failed")
        viewModel.showError(viewModel.lastErrorMessage ?: appStrings().defaultErrorMessage, isCreationError = false)
    } catch (e: Exception) {
        Logger.e(LogLevel.ERROR, "Note update failed: ${e.message}")
        viewModel.showError(e.message ?: viewModel.strings.defaultErrorMessage, isCreationError = true)
    }
}
