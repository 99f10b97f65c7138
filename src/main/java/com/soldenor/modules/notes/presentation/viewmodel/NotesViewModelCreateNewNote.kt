package com.soldenor.modules.notes.presentation.viewmodel

import events.NoteEvent

/**
 * Emits the event that starts creating a new note.
 */
internal suspend fun NotesViewModel.createNewNote() {
    // The event carries no note ID, unlike the edit event.
    _events.emit(NoteEvent.Created)
}
