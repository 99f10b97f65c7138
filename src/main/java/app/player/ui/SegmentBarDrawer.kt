/*
 * Draws a segmented progress bar along the bottom edge of the draw scope, shifted right by the
 * thickness. The class is itself a DrawScope function, so it can be passed wherever a draw lambda
 * is expected, and each call reads the current State values for colors and sizes. Drawing follows
 * a fixed order: the base bar or its segments, a progress line toward endFraction, a second line
 * toward trackOffset, and then cleared gaps between segments. Every x position is mirrored against
 * totalLength in right-to-left layouts.
 */
package app.player.ui

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import drawing.drawSegment
import graphics.P

/**
 * Encapsulates the drawing logic for the custom progress bar to keep code clean and readable.
 */
class SegmentBarDrawer(
    private val thickness: State<Dp>,
    private val segments: List<SegmentPxs>,
    private val totalLength: Float,
    private val ratio: Float,
    private val endFraction: Float,
    private val trackOffset: Float,
    private val barColor: State<Color>,
    private val barSize: State<Dp>,
    private val startCapColor: State<Color>,
    private val startCapSize: State<Dp>,
    private val endCapColor: State<Color>,
    private val endCapSize: State<Dp>
) : (DrawScope) -> Unit {

    override fun invoke(scope: DrawScope) {
        with(scope) {
            val isRtl = layoutDirection == LayoutDirection.Rtl

            // The shift is undone in the finally block, so later draws in the same scope start
            // from the original origin even if a draw call throws.
            val startOffset = thickness.value.toPx()
            drawContext.transform.translate(left = startOffset, top = 0f)
            try {
                // With no segments, one full-width line is drawn; in RTL it runs from totalLength
                // to 0, so mirroring keeps the same span.
                if (segments.isEmpty()) {
                    val start = if (isRtl) totalLength - 0f else 0f
                    val end = if (isRtl) totalLength - totalLength else totalLength
                    // This y is the scope's bottom edge, and all lines here share it.
                    val w = size.height
                    drawLine(
                        color = barColor.value,
                        start = Offset(start, w),
                        end = Offset(end, w),
                        strokeWidth = barSize.value.toPx(),
                        cap = StrokeCap.Round
                    )
                } else {
                    for ((index, segment) in segments.withIndex()) {
                        // Unspecified means the segment has no color of its own and inherits the
                        // bar color.
                        val effectiveColor = if (segment.color == Color.Unspecified) {
                            barColor.value
                        } else segment.color
                        // Mirroring example: with totalLength 300, startPx 40 and endPx 100 become
                        // 260 and 200 in RTL.
                        val start = if (isRtl) totalLength - segment.startPx else segment.startPx
                        val end = if (isRtl) totalLength - segment.endPx else segment.endPx
                        // Only the first and the last segment get an end marker
                        drawSegment(
                            this,
                            start,
                            end,
                            effectiveColor,
                            barSize.value.toPx(),
                            if (index == 0) P() else null,
                            if (index == segments.lastIndex) P() else null
                        )
                    }
                }

                // Line from the progress position to endFraction
                val progressPos = totalLength * ratio
                // With totalLength 300 and ratio 0.25, progressPos is 75, or 225 in RTL;
                // endFraction is used directly as an x coordinate and mirrored the same way.
                val startPos = if (isRtl) totalLength - progressPos else progressPos
                val endPos = if (isRtl) totalLength - endFraction else endFraction
                drawLine(
                    startCapColor.value,
                    Offset(startPos, size.height),
                    Offset(endPos, size.height),
                    startCapSize.value.toPx(),
                    StrokeCap.Round
                )

                // Line from the progress position to trackOffset
                val trackEnd = if (isRtl) totalLength - trackOffset else trackOffset
                // This line is drawn after the first progress line, so it paints over it where
                // they overlap.
                drawLine(
                    endCapColor.value,
                    Offset(startPos, size.height),
                    Offset(trackEnd, size.height),
                    startCapSize.value.toPx(),
                    StrokeCap.Round
                )

                // Clear a gap before the end of every segment except the last one
                for ((index, segment) in segments.withIndex()) {
                    if (index == segments.lastIndex) break
                    // Example: endPx 100 and an end cap of 4px clear x from 96 to 100, or from 204
                    // to 200 in RTL with totalLength 300.
                    val dashStart = segment.endPx - endCapSize.value.toPx()
                    val x = if (isRtl) totalLength - dashStart else dashStart
                    val y = segment.endPx
                    val x2 = if (isRtl) totalLength - y else y
                    // Clear erases pixels already drawn in this span, including the progress
                    // lines, which is why this loop runs last; the stroke is 2px wider than the
                    // bar so that no edge pixels are left.
                    drawLine(
                        color = Color.Black,
                        start = Offset(x, size.height),
                        end = Offset(x2, size.height),
                        strokeWidth = barSize.value.toPx() + 2,
                        blendMode = BlendMode.Clear
                    )
                }
            } finally {
                drawContext.transform.translate(-startOffset, -0f)
            }
        }
    }
}
