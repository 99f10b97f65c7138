/*
 * Holds a named, colored segment's start and end x positions for drawing.
 */
package app.player.ui

import androidx.compose.ui.graphics.Color

data class SegmentPxs(
    val name: String,
    val startPx: Float,
    val endPx: Float,
    val color: Color
)
