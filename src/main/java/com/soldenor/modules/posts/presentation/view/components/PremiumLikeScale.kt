/*
 * Plays a squeeze-and-bounce on a scale value when a liked flag is set, then clears the flag.
 */
package com.soldenor.modules.posts.presentation.view.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState

suspend fun animatePremiumLikeScale(
    scaleAnimatable: Animatable<Float, AnimationVector1D>,
    likedState: MutableState<Boolean>
) {
    // The flag works as a one-shot trigger, and a false value means there is nothing to play.
    if (!likedState.value) {
        return
    }
    scaleAnimatable.animateTo(0.7f, tween(durationMillis = 100, easing = FastOutSlowInEasing))
    scaleAnimatable.animateTo(1.2f, spring(dampingRatio = 0.5f, stiffness = 200f))
    scaleAnimatable.animateTo(1f, spring(dampingRatio = 0.5f, stiffness = 1500f))
    // Clearing the flag stops the bounce from replaying until something sets it again.
    likedState.value = false
}
