/*
 * Serializable mood section pairing mood and social scores with a text emotional-regulation label
 * and notes.
 */
package analyzer

import app.report.ui.Note
import kotlinx.serialization.Serializable

@Serializable
data class MoodResult(
    val moodScore: Float,
    val socialScore: Float,
    val emotionalRegulation: String,
    val description: String,
    val recommendations: List<Note>
)
