package uistate

/** Values of the app-wide ui state AppInfoViewModel holds; MainActivity's content reads it as text. */
object UiState {
    const val INITIAL = ""
}
