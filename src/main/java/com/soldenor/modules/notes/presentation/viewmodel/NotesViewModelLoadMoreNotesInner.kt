/*
 * Supplies the next page to loadMoreNotes, passing false where loadNotesInner passes true.
 */
package com.soldenor.modules.notes.presentation.viewmodel

internal suspend fun NotesViewModel.loadMoreNotesInner(query: String) = repository.fetchNotes(query, false)
