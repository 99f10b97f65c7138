/*
 * Moves a like count's offset up to -60 over 600 ms, starting fast and slowing near the end.
 */
package com.soldenor.modules.posts.presentation.view.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween

suspend fun moveLikeCountUp(animatable: Animatable<Float, AnimationVector1D>) {
    // The target is absolute, so a call that starts away from 0 still ends at -60.
    animatable.animateTo(-60f, tween(durationMillis = 600, easing = FastOutSlowInEasing))
}
