/*
 * Selects a note in the note view model using the id taken from a note reference event.
 */
package com.soldenor.modules.home.base.presentation.view.activity

import com.soldenor.modules.notes.presentation.viewmodel.CreateNoteViewModel
import events.HomeEvent
import events.NoteRef

// ---- Notes ----


internal fun selectNoteFromRef(
    notesViewModel: CreateNoteViewModel,
    noteRef: HomeEvent,
) {
    // Throws ClassCastException unless noteRef is a NoteRef.
    notesViewModel.selectNote((noteRef as NoteRef).noteId)
}
