package uistate

/** Where creating or editing a note stands. */
sealed interface NoteUiState

data object NoteIdle : NoteUiState

class NoteLoading : NoteUiState

/** Media being uploaded: how many items, bytes sent so far, the share done (0..1) and the stage. */
data class UploadProgress(
    val totalItems: Int,
    val uploadedBytes: Long,
    val progress: Float,
    val stage: String,
) : NoteUiState

/** The note itself being saved: a message and step [current] of [total]. */
data class NoteUpdateState(val message: String, val current: Int, val total: Int) : NoteUiState

data class SaveComplete(val count: Int, val message: String) : NoteUiState

data class NoteError(val message: String, val isCreationError: Boolean) : NoteUiState
