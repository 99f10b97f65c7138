/*
 * Plays the success animation in sequence: the scale springs to 1 first, and only once it settles
 * does the alpha fade in.
 */
package com.soldenor.modules.nurseryapplication.presentation.view

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween

// -- Animation helper -------------------------------------------------------

private suspend fun animateApplicationSuccess(
    scaleAnimatable: Animatable<Float, AnimationVector1D>,
    alphaAnimatable: Animatable<Float, AnimationVector1D>,
) {
    // animateTo suspends until the spring settles, so the fade below waits for it; medium bouncy
    // damping can overshoot past 1f.
    scaleAnimatable.animateTo(1f, animationSpec = spring(dampingRatio = Spring.DampingRatioMediumBouncy, stiffness = Spring.StiffnessLow))
    // Fades in over 600 ms once scaling ends.
    alphaAnimatable.animateTo(1f, animationSpec = tween(durationMillis = 600, delayMillis = 0))
}
