/*
 * Plays a scale bounce on the given Animatable while the liked flag is set, then clears the flag
 * so each trigger bounces once.
 */
package com.soldenor.core.ui.components.comment

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import androidx.compose.animation.core.FastOutSlowInEasing

internal suspend fun likeBounce(
    scale: Animatable<Float, AnimationVector1D>,
    liked: MutableState<Boolean>
) {
    if (!liked.value) return
    // The scale dips to 0.7 over 80 ms, springs up to 1.3, then settles at 1 on a stiffer spring.
    scale.animateTo(0.7f, tween(80, easing = FastOutSlowInEasing))
    scale.animateTo(1.3f, spring(dampingRatio = 0.5f, stiffness = 200f))
    scale.animateTo(1f, spring(dampingRatio = 0.5f, stiffness = 1500f))
    // Reached only if all three animations complete; cancelling partway leaves the flag true.
    liked.value = false
}
