/*
 * Moves the rating the same way as animateRating, then reports the Animatable's resulting value to
 * an optional listener once the move has finished.
 */
package com.soldenor.core.presentation.view

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.LinearEasing

internal suspend fun animateRatingAndNotify(
    animate: Boolean,
    animatable: Animatable<Float, AnimationVector1D>,
    rating: Float,
    onRatingChanged: ((rating: Float) -> Unit)?,
) {
    if (animate) {
        animatable.animateTo(
            targetValue = rating,
            // Configure your animation here,
            animationSpec = tween(durationMillis = 300, easing = LinearEasing)
        )
    } else {
        animatable.snapTo(rating)
    }
    // Runs only after animateTo returns; if the animation is cancelled, the CancellationException
    // propagates and the listener is skipped.
    onRatingChanged?.invoke(animatable.value)
}
