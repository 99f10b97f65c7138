/*
 * Draws a spinner as rectangles placed on a circle inside the largest centered square of the
 * canvas. First a full ring of track items is drawn, then tailCount + 1 indicator items. The
 * indicators start at the animated rotation and step by angleStep, growing more opaque along the
 * tail. Reading rotation.value inside the draw lambda ties each frame to the current animation
 * value.
 */
package app.ui.progress

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.rotate
import com.smarttoolfactory.progressindicator.SpinnerShape

internal class SpinnerDraw(
    val itemCount: Int,
    val tailCount: Int,
    val angleStep: Float,
    val shape: SpinnerShape,
    val trackColor: Color,
    val rotation: State<Float>,
    val indicatorColor: Color,
    val alphaSteps: Int,
) : Function1<DrawScope, kotlin.Unit> {
    public override fun invoke(drawScope: DrawScope): kotlin.Unit {
        val steps = alphaSteps
        // The smaller side of the canvas sets the item size, so the spinner fits a square.
        var minDimension = drawScope.size.width
        if (drawScope.size.height < minDimension) {
            minDimension = drawScope.size.height
        }
        val itemWidth = 0.3f * minDimension
        // Example: a 100 by 100 canvas with 12 items gives items of 30 by about 8.3 and a corner
        // radius of about 4.2.
        val itemHeight = minDimension / itemCount
        val cornerRadius = (if (itemWidth > itemHeight) itemHeight else itemWidth) / 2
        val widthExcess = drawScope.size.width - drawScope.size.height
        // The offsets center the square inside a wider or taller canvas, and the vertical offset
        // also centers one item on the middle row. For 200 by 100, horizontalOffset is 50.
        val horizontalOffset = (if (widthExcess < 0.0f) 0.0f else widthExcess) / 2
        val heightExcess = drawScope.size.height - drawScope.size.width
        val verticalOffset =
            (minDimension - itemHeight) / 2 + (if (heightExcess < 0.0f) 0.0f else heightExcess) / 2
        // Items sit at the right edge of the square area and are rotated around its center
        val topLeft = Offset(horizontalOffset + minDimension - itemWidth, verticalOffset)
        val itemSize = Size(itemWidth, itemHeight)

        // Static track items around the whole circle
        for (angle in 0..360 step 360 / itemCount) {
            drawScope.rotate(degrees = angle.toFloat(), pivot = drawScope.center) {
                if (shape == SpinnerShape.RoundedRect) {
                    drawRoundRect(
                        color = trackColor,
                        topLeft = topLeft,
                        size = itemSize,
                        cornerRadius = CornerRadius(cornerRadius, cornerRadius)
                    )
                } else {
                    drawRect(
                        color = trackColor,
                        topLeft = topLeft,
                        size = itemSize
                    )
                }
            }
        }

        // Moving items with increasing alpha, following the animated rotation
        for (index in 0..tailCount) {
            drawScope.rotate(
                degrees = (rotation.value.toInt() + index) * angleStep,
                pivot = drawScope.center
            ) {
                if (shape == SpinnerShape.RoundedRect) {
                    // Rounded items fade in linearly: with alphaSteps 5, index 2 gets 0.4.
                    val alpha = 1.0f / steps * index
                    drawRoundRect(
                        color = indicatorColor.copy(alpha = alpha.coerceIn(0.0f, 1.0f)),
                        topLeft = topLeft,
                        size = itemSize,
                        cornerRadius = CornerRadius(cornerRadius, cornerRadius)
                    )
                } else {
                    // Square items start at 0.2 and add 0.15 per index, so index 3 gets 0.65.
                    // Values above 1 are clamped.
                    val alpha = index * 0.15f + 0.2f
                    drawRect(
                        color = indicatorColor.copy(alpha = alpha.coerceIn(0.0f, 1.0f)),
                        topLeft = topLeft,
                        size = itemSize
                    )
                }
            }
        }
        return Unit
    }
}
