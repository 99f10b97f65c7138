package notesnavigation

/** Where the notes screens ask to go; the screen collecting the view model's navigation moves. */
sealed interface NotesNavigationEvent

data object NavigateToCreateNoteEvent : NotesNavigationEvent

data object NavigateBackEvent : NotesNavigationEvent

data object NavigateToNotesListEvent : NotesNavigationEvent
