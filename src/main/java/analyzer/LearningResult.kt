/*
 * Serializable learning section whose topicStrengths maps topic names to scores; decoding needs
 * every field.
 */
package analyzer

import app.report.ui.Note
import kotlinx.serialization.Serializable

@Serializable
data class LearningResult(
    val learningScore: Float,
    val topicStrengths: Map<String, Float>,
    val description: String,
    val recommendations: List<Note>
)
