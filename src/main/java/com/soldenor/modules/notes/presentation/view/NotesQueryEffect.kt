package com.soldenor.modules.notes.presentation.view

import U0.W_2
import com.soldenor.modules.notes.presentation.viewmodel.CreateNoteViewModel

/** Runs the search for a non-empty query, flagging whether anything is currently selected. */
suspend fun notesQueryEffect(
    searchQuery: String,
    viewModel: CreateNoteViewModel,
    selectedCount: W_2<Int>
) {
    // An empty query makes no search call; a selection count of 2 passes true.
    if (searchQuery.length > 0) {
        viewModel.search(
            searchQuery,
            (selectedCount.value as Number).toInt() > 0
        )
    }
}
