/*
 * Serializable note pairing a NoteType with its text, stored under a fixed serial name.
 */
package app.report.ui

import com.soldenor.child_report_analyzer.ui.NoteType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.soldenor.child_report_analyzer.ui.Note")
data class Note(
    val type: NoteType,
    val content: String
)
