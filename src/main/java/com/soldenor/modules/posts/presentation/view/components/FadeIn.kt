/*
 * Suspends until the animatable reaches 1.0, animating from its current value over 500 ms with
 * fast-out-slow-in easing.
 */
package com.soldenor.modules.posts.presentation.view.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween

public suspend fun fadeIn(
    animatable: Animatable<Float, AnimationVector1D>
) {
    // Calling animateTo cancels any animation already running on the same animatable.
    animatable.animateTo(
        targetValue = 1.0f,
        animationSpec = tween(
            durationMillis = 500,
            easing = FastOutSlowInEasing
        )
    )
}
