package com.soldenor.modules.notes.presentation.viewmodel

import com.obberex.core.extensions.LoadingType
import com.obberex.core.extensions.executeListRequest

/**
 * Loads more notes for pagination.
 */
internal suspend fun NotesViewModel.loadMoreNotes(query: String) {
    // Results go to notesList; the inner call passes false, unlike the initial load.
    // clear = false adds the page to what notesList already shows.
    suspend { loadMoreNotesInner(query) }.executeListRequest(
        notesList,
        clear = false,
        type = LoadingType.LOAD_MORE
    )
}
