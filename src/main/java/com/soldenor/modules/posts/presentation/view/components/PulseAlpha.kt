/*
 * Pulses the animatable endlessly until the coroutine is cancelled: it snaps to 0, then ramps
 * linearly to 1 over 2200 ms, and repeats.
 */
package com.soldenor.modules.posts.presentation.view.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween

public suspend fun pulseAlpha(
    alphaAnim: Animatable<Float, AnimationVector1D>
) {
    alphaAnim.snapTo(0.0f)
    while (true) {
        alphaAnim.animateTo(
            targetValue = 1.0f,
            animationSpec = tween(
                durationMillis = 2200,
                easing = LinearEasing
            )
        )
        // The drop back to 0 is instant, so each cycle is a fade-in followed by a jump.
        alphaAnim.snapTo(0.0f)
    }
}
