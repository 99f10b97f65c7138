package com.soldenor.modules.notes.presentation.viewmodel

import com.obberex.core.extensions.executeWithState

/**
 * Loads note detail using the note ID.
 *
 * @param noteId The note ID.
 */
internal suspend fun NotesViewModel.loadNoteDetail(noteId: String) {
    // The result reaches noteDetail instead of being returned.
    executeWithState({ loadNoteDetailInner(noteId) }, noteDetail)
}
