package com.soldenor.modules.notes.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obberex.base.ui.state.MutableListState
import com.obberex.base.ui.state.MutableState
import com.soldenor.modules.notes.data.model.Note
import com.soldenor.modules.notes.data.repository.NotesRepositoryImpl
import events.NoteEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import logging.Logger
import notesnavigation.NotesNavigationEvent

/**
 * The teacher's notes: the searched list with its pages, one note's details, delete, and the
 * note being edited. One-off outcomes go out as events, messages and navigation.
 */
class NotesViewModel(
    val repository: NotesRepositoryImpl,
) : ViewModel() {

    /** The same repository under the name the refresh blocks use. */
    val notesRepository get() = repository

    /** The search list (first page, search and refresh). */
    internal val notes = MutableListState<Note>()

    /** The list the next pages are added to. */
    internal val notesList = MutableListState<Note>()

    val noteDetail = MutableState<Note?>(null)

    /** The note opened for editing, and whether it is still loading. */
    val noteForEdit = MutableStateFlow<Note?>(null)
    val isLoading = MutableStateFlow(false)

    /** The query of the last load; a different query clears the list. */
    var lastQuery: String? = null

    val _events = MutableSharedFlow<NoteEvent>(extraBufferCapacity = 1)
    val _messages = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val navigation = MutableSharedFlow<NotesNavigationEvent>(extraBufferCapacity = 1)
    val editedNoteIds = MutableSharedFlow<String>(extraBufferCapacity = 1)

    fun loadNotes(query: String, forceRefresh: Boolean = false) {
        viewModelScope.launch { LoadNotesBlock(this@NotesViewModel, query, forceRefresh).invoke() }
    }

    fun loadMore(query: String) {
        viewModelScope.launch { loadMoreNotes(query) }
    }

    fun refreshNotes(query: String) {
        viewModelScope.launch { RefreshNotesBlock(this@NotesViewModel, query).invoke() }
    }

    /** After a note was edited: the list again, and the edited message. */
    fun onNoteUpdated(query: String) {
        viewModelScope.launch {
            RefreshNotesAfterUpdateBlock(this@NotesViewModel, query).invoke()
            SubmitEditedNoteBlock(this@NotesViewModel).invoke()
        }
    }

    fun deleteNote(noteId: String, searchQuery: String) {
        viewModelScope.launch { executeDelete(noteId, searchQuery) }
    }

    fun openNote(noteId: String) {
        viewModelScope.launch { loadNoteDetail(noteId) }
    }

    fun startEdit(noteId: String) {
        isLoading.value = true
        viewModelScope.launch {
            editNote(noteId)
            loadNoteForEdit(noteId)
        }
    }

    fun startCreate() {
        viewModelScope.launch {
            createNewNote()
            NavigateToCreateNoteBlock(this@NotesViewModel).invoke()
        }
    }

    fun back() {
        viewModelScope.launch { NavigateBackBlock(this@NotesViewModel).invoke() }
    }

    fun showList() {
        viewModelScope.launch { NavigateToNotesListBlock(this@NotesViewModel).invoke() }
    }

    internal fun setNoteForEdit(note: Note) {
        noteForEdit.value = note
    }
}

/** The first page of [query] (a refresh of the repository's paging). */
internal fun loadNotesFetch(viewModel: NotesViewModel, query: String): suspend () -> List<Note> =
    { viewModel.loadNotesInner(query) }

/** Debug logging of the notes screens; the message is built only when logged. */
internal fun debugLog(message: () -> String) {
    Logger.d(message())
}
