/*
 * Fades a like count's alpha to zero after a short delay.
 */
package com.soldenor.modules.posts.presentation.view.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import kotlinx.coroutines.delay

suspend fun fadeOutLikeCount(animatable: Animatable<Float, AnimationVector1D>) {
    // The 300 ms wait makes the fade start halfway through the 600 ms move-up that runs alongside
    // it.
    delay(300L)
    animatable.animateTo(0f, tween(300))
}
