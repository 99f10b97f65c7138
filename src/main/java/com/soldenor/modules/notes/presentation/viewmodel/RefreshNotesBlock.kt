/*
 * Runs the same fetch as RefreshNotesAfterUpdateBlock: fetchNotes(query, true) into
 * viewModel.notes as a REFRESH load, with no onError and no lastQuery update.
 */
package com.soldenor.modules.notes.presentation.viewmodel

import com.obberex.core.extensions.LoadingType
import com.obberex.core.extensions.withLoading

class RefreshNotesBlock(
    val viewModel: NotesViewModel,
    val query: String
)

suspend operator fun RefreshNotesBlock.invoke() {
    withLoading(
        block = {
            viewModel.notesRepository.fetchNotes(query, true)
        },
        state = viewModel.notes,
        type = LoadingType.REFRESH
    )
}
