package events

/** One-off outcomes of the notes list for its screen. */
sealed interface NoteEvent : Event {
    /** Creating a new note was asked for. */
    data object Created : NoteEvent

    /** The note with [noteId] is to be edited. */
    data class Edit(val noteId: String) : NoteEvent

    /** The note to edit no longer exists. */
    data object NotFound : NoteEvent
}

/** The note editor's text changed. */
data class UpdateNoteText(val text: String)
