/*
 * Loads notes for a query into viewModel.notes through withLoading and logs errors. The loading
 * type depends on the previous query, forceRefresh and whether notes are already present.
 */
package com.soldenor.modules.notes.presentation.viewmodel

import com.obberex.core.extensions.LoadingType
import com.obberex.core.extensions.withLoading

class LoadNotesBlock(
    val viewModel: NotesViewModel,
    val query: String,
    val forceRefresh: Boolean
)

suspend operator fun LoadNotesBlock.invoke() {
    /**
     * The first matching case wins. For example, lastQuery "a" with query "b" gives
     * REFRESH_WITH_CLEAR even when forced, and a null lastQuery with no notes gives INITIAL.
     */
    val loadingType = when {
        viewModel.lastQuery != null && viewModel.lastQuery != query -> LoadingType.REFRESH_WITH_CLEAR
        forceRefresh -> LoadingType.REFRESH
        viewModel.notes.data.isNotEmpty() -> LoadingType.REFRESH
        else -> LoadingType.INITIAL
    }
    /**
     * The query is stored only after the type is chosen, so the changed-query case can still
     * match.
     */
    viewModel.lastQuery = query
    withLoading(
        block = loadNotesFetch(viewModel, query),
        state = viewModel.notes,
        onError = { error ->
            debugLog { "❌ loadNotes error: $error" }
        },
        type = loadingType
    )
}
