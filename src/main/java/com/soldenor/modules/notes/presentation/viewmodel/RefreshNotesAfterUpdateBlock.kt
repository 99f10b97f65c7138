/*
 * Refetches notes with fetchNotes(query, true) into viewModel.notes as a REFRESH load. It leaves
 * lastQuery unchanged and passes no onError.
 */
package com.soldenor.modules.notes.presentation.viewmodel

import com.obberex.core.extensions.LoadingType
import com.obberex.core.extensions.withLoading

class RefreshNotesAfterUpdateBlock(
    val viewModel: NotesViewModel,
    val query: String
)

suspend operator fun RefreshNotesAfterUpdateBlock.invoke() {
    withLoading(
        block = {
            viewModel.notesRepository.fetchNotes(query, true)
        },
        state = viewModel.notes,
        type = LoadingType.REFRESH
    )
}
