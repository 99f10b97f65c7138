/*
 * Animates one particle after waiting its own delay, so that its alpha flash and its 700 ms
 * scale-up to 1 play together.
 */
package com.obberex.core.ui.components.dialog

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import h0.u_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import particle.ParticleParams

private suspend fun animateParticle(
    scope: CoroutineScope,
    particle: ParticleParams,
    scaleAnimatable: Animatable<Float, AnimationVector1D>,
    alphaAnimatable: Animatable<Float, AnimationVector1D>
) {
    delay(particle.delay)
    // This is launched instead of awaited so the 100 + 600 ms fade overlaps the 700 ms scale, and
    // both end at about the same time.
    scope.launch { fadeParticleAlpha(alphaAnimatable) }
    scaleAnimatable.animateTo(
        targetValue = 1f,
        animationSpec = tween(durationMillis = 700, easing = u_2.a)
    )
}
