/*
 * An exception from deleteNote skips the success message and the refresh; it is logged and the
 * generic error is emitted instead.
 */
package com.soldenor.modules.notes.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import io.github.aakira.napier.LogLevel
import kotlinx.coroutines.launch
import localization.appStrings
import logging.Logger

/**
 * Deletes a note, reports the outcome and refreshes the notes on success.
 */
internal suspend fun NotesViewModel.executeDelete(
    noteId: String,
    searchQuery: String
) = try {
    repository.deleteNote(noteId)
    _messages.emit(appStrings().deletedSuccessfully)
    // This runs in its own coroutine, so a refresh failure escapes this catch.
    viewModelScope.launch { refreshNotes(searchQuery) }
} catch (e: Exception) {
    Logger.log(LogLevel.ERROR, msg = "Delete failed: ${e.message}")
    _messages.emit(appStrings().genericError)
}
