/*
 * Fetches notes for query, passing true, unlike the paged loadMoreNotesInner.
 */
package com.soldenor.modules.notes.presentation.viewmodel

internal suspend fun NotesViewModel.loadNotesInner(query: String) = repository.fetchNotes(query, true)
