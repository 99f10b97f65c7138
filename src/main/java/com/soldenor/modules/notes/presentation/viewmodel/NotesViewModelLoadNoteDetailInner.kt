/*
 * Takes only the first value from the note's flow; an empty flow throws.
 */
package com.soldenor.modules.notes.presentation.viewmodel

import kotlinx.coroutines.flow.first

internal suspend fun NotesViewModel.loadNoteDetailInner(noteId: String) = repository.observeNote(noteId).first()
