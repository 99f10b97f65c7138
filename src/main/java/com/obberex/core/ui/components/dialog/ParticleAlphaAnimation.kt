/*
 * Flashes a particle by raising alpha to 1 over 100 ms and then fading it to 0 over 600 ms, about
 * 700 ms per call.
 */
package com.obberex.core.ui.components.dialog

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

internal suspend fun fadeParticleAlpha(particleAlpha: Animatable<Float, AnimationVector1D>) {
    particleAlpha.animateTo(1f, animationSpec = tween(durationMillis = 100))
    particleAlpha.animateTo(0f, animationSpec = tween(durationMillis = 600))
}
