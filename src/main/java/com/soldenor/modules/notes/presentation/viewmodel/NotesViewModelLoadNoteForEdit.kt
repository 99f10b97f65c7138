package com.soldenor.modules.notes.presentation.viewmodel

import events.NoteEvent
import io.github.aakira.napier.LogLevel
import kotlinx.coroutines.flow.first
import localization.appStrings
import logging.Logger

/**
 * Loads note data for editing.
 *
 * @param noteId The ID of the note to edit.
 */
internal suspend fun NotesViewModel.loadNoteForEdit(noteId: String) {
    try {
        // first() throws if the flow ends without a value; that is reported as not found below.
        val note = repository.observeNote(noteId).first()
        setNoteForEdit(note)
    } catch (e: Exception) {
        Logger.log(LogLevel.ERROR, msg = "Failed to load note for edit: $noteId")
        _messages.emit(appStrings().genericError)
        _events.emit(NoteEvent.NotFound)
    } finally {
        // Clears loading after both success and failure.
        isLoading.value = false
    }
}
