/*
 * Builds an animated gradient brush for loading placeholders. Reading translate.value while
 * building the brush means each animation frame recomposes the caller with a new brush.
 */
package components

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/** A grey shimmer for placeholders while content loads (gradient end moving 0..1000 px). */
@Composable
fun shimmerBrush(): Brush {
    // Stronger, fainter, stronger alpha: the faint band in the middle is the light streak that
    // moves.
    val colors = listOf(
        Color.LightGray.copy(alpha = 0.4f),
        Color.LightGray.copy(alpha = 0.1f),
        Color.LightGray.copy(alpha = 0.4f)
    )
    // The gradient's end point slides diagonally from (0,0) to (1000,1000) over 1000 ms. Reverse
    // mode then plays it back, so it sweeps to and fro.
    val translate = rememberInfiniteTransition().animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(animation = tween(1000), repeatMode = RepeatMode.Reverse)
    )
    return Brush.linearGradient(colors = colors, start = Offset.Zero, end = Offset(translate.value, translate.value))
}
