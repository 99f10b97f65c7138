/*
 * Plays a card's entrance: after an index-based delay, scale, alpha and offset each animate to 1.0
 * over 400 ms in parallel child coroutines of the receiver scope.
 */
package com.obberex.core.ui.components.nonursery

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.FastOutSlowInEasing
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.playBenefitCardIntro(
    index: Int,
    scaleAnimatable: Animatable<Float, AnimationVector1D>,
    alphaAnimatable: Animatable<Float, AnimationVector1D>,
    offsetAnimatable: Animatable<Float, AnimationVector1D>,
) {
    // Card 3 starts 300 ms after card 0.
    delay((index * 100).toLong())

    // Launching on the receiver lets the three tweens run together; the function returns without
    // waiting for them.
    launch {
        scaleAnimatable.animateTo(
            targetValue = 1.0f,
            animationSpec = tween(400, easing = FastOutSlowInEasing)
        )
    }
    launch {
        alphaAnimatable.animateTo(
            targetValue = 1.0f,
            animationSpec = tween(400, easing = FastOutSlowInEasing)
        )
    }
    launch {
        offsetAnimatable.animateTo(
            targetValue = 1.0f,
            animationSpec = tween(400, easing = FastOutSlowInEasing)
        )
    }
}
