/*
 * Serializable pairing of a recommendation type with its Note content.
 */
package app.report.ui

import com.soldenor.child_report_analyzer.ui.RecommendationType
import kotlinx.serialization.Serializable

@Serializable
data class Recommendation(
    val type:    RecommendationType,
    val content: Note,
)
