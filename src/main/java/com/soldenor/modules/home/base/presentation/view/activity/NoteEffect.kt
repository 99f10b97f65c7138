/*
 * Asks the note view model to load the note that a note destination names.
 */
package com.soldenor.modules.home.base.presentation.view.activity

import com.soldenor.modules.notes.presentation.viewmodel.CreateNoteViewModel
import destinations.Destination
import destinations.NoteDestination

/**
 * note must be a NoteDestination, or the cast throws.
 */
private suspend fun noteEffect(notesViewModel: CreateNoteViewModel, note: Destination) {
    notesViewModel.loadNote((note as NoteDestination).noteId)
}
