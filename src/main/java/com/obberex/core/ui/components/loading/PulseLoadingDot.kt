/*
 * Drives one loading dot: a hidden dot snaps to scale 1.0 and returns, a visible one waits a
 * staggered delay then pulses toward 1.4 and back indefinitely.
 */
package com.obberex.core.ui.components.loading

import androidx.compose.runtime.MutableState
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.FastOutSlowInEasing
import kotlinx.coroutines.delay

internal suspend fun pulseLoadingDot(
    dotIndex: Int,
    delayStep: Int,
    animatable: Animatable<Float, AnimationVector1D>,
    durationMillis: Int,
    visibleState: MutableState<Boolean>,
) {
    if (!visibleState.value) {
        animatable.snapTo(1.0f)
        return
    }

    // Index 2 with step 150 waits 300 ms, staggering dots in order.
    delay(dotIndex.toLong() * delayStep)

    // Never returns normally; runs until the caller's coroutine is cancelled.
    animatable.animateTo(
        targetValue = 1.4f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = durationMillis,
                easing = FastOutSlowInEasing
            ),
            repeatMode = RepeatMode.Reverse
        )
    )
}
