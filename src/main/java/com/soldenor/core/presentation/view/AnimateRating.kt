/*
 * Moves a rating Animatable to a new value, either as a 300 ms linear tween or at once, and
 * suspends until it is done, so callers must run it inside a coroutine.
 */
package com.soldenor.core.presentation.view

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.LinearEasing

internal suspend fun animateRating(
    animate: Boolean,
    animatable: Animatable<Float, AnimationVector1D>,
    rating: Float,
) {
    if (animate) {
        animatable.animateTo(
            targetValue = rating,
            // Configure your animation here,
            animationSpec = tween(durationMillis = 300, easing = LinearEasing)
        )
    } else {
        // snapTo sets the value at once and cancels any animation already running on this
        // Animatable.
        animatable.snapTo(rating)
    }
}
