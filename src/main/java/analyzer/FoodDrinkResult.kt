/*
 * Serializable food-and-drink section; none of its five fields has a default, so decoding requires
 * each one.
 */
package analyzer

import app.report.ui.Note
import kotlinx.serialization.Serializable

@Serializable
data class FoodDrinkResult(
    val appetiteScore: Float,
    val hydrationScore: Float,
    val eatingPattern: String,
    val description: String,
    val recommendations: List<Note>
)
