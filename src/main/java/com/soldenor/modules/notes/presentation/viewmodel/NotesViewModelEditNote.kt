package com.soldenor.modules.notes.presentation.viewmodel

import events.NoteEvent

/**
 * Emits the event that opens a note for editing.
 *
 * @param noteId The note ID.
 */
internal suspend fun NotesViewModel.editNote(noteId: String) {
    // The ID is forwarded unchanged; nothing here checks that the note exists.
    _events.emit(NoteEvent.Edit(noteId))
}
