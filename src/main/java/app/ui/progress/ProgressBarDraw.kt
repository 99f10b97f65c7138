/*
 * Draws one circle per value at the center of the draw scope. A value from 0 to 1 makes the circle
 * grow toward maxSize dp while it fades from opaque to transparent.
 */
package app.ui.progress

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp

internal class ProgressBarDraw(
    val values: java.util.ArrayList<*>,
    val color: Color,
    val maxSize: Float,
) : Function1<DrawScope, kotlin.Unit> {
    public override fun invoke(drawScope: DrawScope): kotlin.Unit {
        // Each value becomes a circle whose size grows while its alpha fades out
        val diameters = values.map {
            // Example: a value of 0.5 with maxSize 40 gives a 20 dp diameter, converted to pixels
            // and drawn with a 10 dp radius at alpha 0.5.
            with(drawScope) { lerp(0f, maxSize, (it as Number).toFloat()).dp.toPx() }
        }
        val alphas = values.map { lerp(1.0f, 0.0f, (it as Number).toFloat()) }
        for (i in diameters.indices) {
            drawScope.drawCircle(
                color = color,
                radius = diameters[i] / 2,
                alpha = alphas[i]
            )
        }
        return Unit
    }
}
