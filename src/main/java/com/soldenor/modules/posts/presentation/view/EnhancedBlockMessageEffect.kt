/*
 * Plays a horizontal shake on the offset animatable alongside a fade-in-then-out on the alpha
 * animatable. Both run as parallel coroutines in the caller's scope, and nothing runs when visible
 * is 0. The shake steps take 60+80+80+80+100 = 400 ms and the fade 150+350 = 500 ms.
 */
package com.soldenor.modules.posts.presentation.view

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

class EnhancedBlockMessageEffect(
    private val visible: Int,
    private val density: Density,
    private val offsetAnimatable: Animatable<Float, *>,
    private val alphaAnimatable: Animatable<Float, *>,
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        if (visible == 0) return

        // Pixel amplitudes depend on density: at density 2.0, 6.dp gives 12 px and 4.dp gives 8
        // px.
        val shakeAmplitude = with(density) { 6.dp.toPx() }
        val shakeAmplitudeSmall = with(density) { 4.dp.toPx() }

        // launch does not suspend, so invoke returns right after starting both animations rather
        // than waiting for them to finish.
        coroutineScope.launch {
            // Snapping to 0 first restarts the shake from rest even if a previous run was still
            // mid-swing.
            offsetAnimatable.snapTo(0f)
            offsetAnimatable.animateTo(-shakeAmplitude, tween(60, easing = FastOutSlowInEasing))
            offsetAnimatable.animateTo(shakeAmplitude, tween(80, easing = FastOutSlowInEasing))
            offsetAnimatable.animateTo(-shakeAmplitudeSmall, tween(80, easing = FastOutSlowInEasing))
            offsetAnimatable.animateTo(shakeAmplitudeSmall, tween(80, easing = FastOutSlowInEasing))
            offsetAnimatable.animateTo(0f, tween(100, easing = FastOutSlowInEasing))
        }

        coroutineScope.launch {
            alphaAnimatable.snapTo(0f)
            alphaAnimatable.animateTo(1f, tween(150))
            alphaAnimatable.animateTo(0f, tween(350))
        }
    }
}
