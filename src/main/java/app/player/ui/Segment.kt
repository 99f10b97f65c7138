/*
 * Describes a named segment with a start position and an optional color.
 */
package app.player.ui

import androidx.compose.ui.graphics.Color

data class Segment(
    val name: String = "",
    val start: Float = 0f,
    val color: Color = Color.Unspecified
) {
    companion object {
        val Default = Segment()
    }
}
