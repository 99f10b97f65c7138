package com.soldenor.modules.notes.presentation.viewmodel

import com.obberex.core.extensions.LoadingType
import com.obberex.core.extensions.executeList

/**
 * Loads more notes for pagination.
 */
internal suspend fun NotesViewModel.loadMoreNotes(query: String) {
    // Results go to notesList; the inner call passes false, unlike the initial load.
    executeList(
        { loadMoreNotesInner(query) },
        notesList,
        loadingType = LoadingType.LOAD_MORE
    )
}
