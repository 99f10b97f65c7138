/*
 * Draws a dashed rounded-rectangle outline behind the content, so it takes no layout space and the
 * content paints over it.
 */
package modifiers

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** A dashed rounded outline in [color] around the content (empty sections, search fields). */
fun Modifier.dashedBorder(color: Color, width: Dp = 1.dp, cornerRadius: Dp = 10.dp, dash: Dp = 6.dp): Modifier =
    drawBehind {
        // Dashes and gaps have equal length and start at phase 0. The stroke is centred on the
        // bounds, so half its width falls outside them.
        drawRoundRect(
            color = color,
            cornerRadius = CornerRadius(cornerRadius.toPx()),
            style = Stroke(
                width = width.toPx(),
                pathEffect = PathEffect.dashPathEffect(floatArrayOf(dash.toPx(), dash.toPx()), 0f),
            ),
        )
    }
