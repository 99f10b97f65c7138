/*
 * Spins a float animatable without end: each cycle runs linearly from its value at the call up to
 * 360 over 2000 ms, then jumps back and repeats.
 */
package com.soldenor.modules.appconfig.presentation.view

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope

private class UpdateIconSpinEffect(
    private val animatable: Animatable<Float, AnimationVector1D>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val targetValue = 360f
        val animationSpec =
            infiniteRepeatable(
                tween<Float>(2000, easing = LinearEasing),
                RepeatMode.Restart,
            )
        // With an infinite spec this never returns normally and suspends until the calling
        // coroutine is cancelled.
        animatable.animateTo(targetValue, animationSpec)
    }
}
