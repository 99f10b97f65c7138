/*
 * Plays the checkmark's entrance when visible is true, first scaling it to 1 with a bouncy spring
 * and then fading its alpha to 1 over 400 ms; when visible is false, neither value is changed.
 */
package com.obberex.core.ui.components.dialog

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.FastOutSlowInEasing

private suspend fun animateCheckmark(
    visible: Boolean,
    scaleAnimatable: Animatable<Float, AnimationVector1D>,
    alphaAnimatable: Animatable<Float, AnimationVector1D>
) {
    if (visible) {
        scaleAnimatable.animateTo(
            targetValue = 1f,
            animationSpec = spring(dampingRatio = Spring.DampingRatioMediumBouncy, stiffness = 200f)
        )
        // This starts only after the spring settles, because animateTo suspends until its
        // animation ends.
        alphaAnimatable.animateTo(
            targetValue = 1f,
            animationSpec = tween(durationMillis = 400, easing = FastOutSlowInEasing)
        )
    }
}
