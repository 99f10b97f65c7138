package com.soldenor.modules.notes.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obberex.core.image.MediaStatus
import com.obberex.mediapicker.upload.PartialUploadException
import com.soldenor.modules.notes.data.repository.NotesRepositoryImpl
import com.soldenor.modules.user.data.source.UserDataStore as UserDataSource
import events.UpdateNoteText
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import localization.appStrings
import media.MediaFile
import uistate.NoteError
import uistate.NoteIdle
import uistate.NoteLoading
import uistate.NoteUiState
import uistate.SaveComplete
import uistate.UploadProgress

/**
 * Creating or editing a note: its text, the photos and videos (kept ones by URL, new ones
 * uploaded first), the save progress, and a message when it is done.
 */
class CreateNoteViewModel(
    val notesRepository: NotesRepositoryImpl,
    val userDataSource: UserDataSource,
) : ViewModel() {

    val _uiState = MutableStateFlow<NoteUiState>(NoteIdle)

    /** Messages for the screen's snackbar. */
    val events = MutableSharedFlow<String>(extraBufferCapacity = 1)

    val noteText = MutableStateFlow("")

    /** The share of the media uploaded (0..1) while an upload runs. */
    val mediaProgress = MutableStateFlow<Float?>(null)

    var isSaving = false
    var lastErrorMessage: String? = null

    val strings get() = appStrings()

    fun onEvent(event: UpdateNoteText) {
        noteText.value = event.text
    }

    /** Saves a new note about [childIds] with [mediaItems]. */
    fun submitNewNote(mediaItems: List<MediaFile>, childIds: List<String>, noteBody: String) {
        viewModelScope.launch {
            lastErrorMessage = null
            _uiState.value = NoteLoading()
            try {
                val kept = mediaItems.filter { it.status == MediaStatus.Api }.map { it.path }
                val uploaded = uploadMedia(mediaItems.filter { it.status != MediaStatus.Api })
                notesRepository.createNote(noteBody, childIds, uploaded + kept)
                isSaving = true
                mediaProgress.value = null
                _uiState.value = SaveComplete(count = 1, message = "${uploaded.size + kept.size} assets")
                submitNewNoteCreated(this@CreateNoteViewModel)
                submitNewNoteNudge(this@CreateNoteViewModel)
            } catch (e: CancellationException) {
                mediaProgress.value = null
                _uiState.value = NoteIdle
                throw e
            } catch (e: PartialUploadException) {
                showError(lastErrorMessage ?: strings.defaultErrorMessage, isCreationError = false)
            } catch (e: Exception) {
                showError(e.message ?: strings.defaultErrorMessage, isCreationError = true)
            }
        }
    }

    /** Saves the edited note [noteId]. */
    fun submitEditedNote(mediaItems: List<MediaFile>, noteId: String, noteBody: String) {
        viewModelScope.launch { submitEditedNoteAction(this@CreateNoteViewModel, mediaItems, noteId, noteBody) }
    }

    /**
     * Uploads the new media one by one and answers their URLs. When only some fail, the ones
     * uploaded are dropped and a PartialUploadException tells how many; when all fail, the error
     * of the first is thrown.
     */
    suspend fun uploadMedia(newMedia: List<MediaFile>): List<String> {
        if (newMedia.isEmpty()) return emptyList()
        val urls = ArrayList<String>()
        var firstError: Exception? = null
        var sentBytes = 0L
        newMedia.forEachIndexed { index, file ->
            try {
                urls += notesRepository.uploadMedia(file)
                sentBytes += file.fileSize ?: 0L
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                if (firstError == null) firstError = e
                lastErrorMessage = e.message
            }
            val progress = (index + 1f) / newMedia.size
            mediaProgress.value = progress
            if (!isSaving) _uiState.value = UploadProgress(newMedia.size, sentBytes, progress, "media")
        }
        val failed = newMedia.size - urls.size
        if (failed == newMedia.size) throw firstError!!
        if (failed > 0) throw PartialUploadException(urls.size, failed, newMedia.size)
        return urls
    }

    /** After an edit was saved: the updated message. */
    suspend fun onSaved() {
        submitNewNoteUpdated(this)
    }

    fun showError(message: String, isCreationError: Boolean) {
        lastErrorMessage = message
        mediaProgress.value = null
        _uiState.value = NoteError(message, isCreationError)
    }
}
