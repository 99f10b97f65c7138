/*
 * Plays the full like-count pop: a scale bounce, then the float-up and fade running together, then
 * a callback.
 */
package com.soldenor.modules.posts.presentation.view.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import kotlinx.coroutines.coroutineScope

suspend fun runLikeCountFloatAnimation(
    reset: Boolean,
    offsetAnimatable: Animatable<Float, AnimationVector1D>,
    alphaAnimatable: Animatable<Float, AnimationVector1D>,
    scaleAnimatable: Animatable<Float, AnimationVector1D>,
    onFinished: () -> Unit
) {
    // With reset false, nothing animates and onFinished is never called.
    if (!reset) {
        return
    }
    // Snapping to the start values lets a replay begin at offset 0, full opacity and half size.
    offsetAnimatable.snapTo(0f)
    alphaAnimatable.snapTo(1f)
    scaleAnimatable.snapTo(0.5f)
    scaleAnimatable.animateTo(1.2f, spring(dampingRatio = 0.5f, stiffness = 1500f))
    scaleAnimatable.animateTo(1f, tween(100))
    // Float up and fade out together, then notify
    coroutineScope {
        // coroutineScope waits for both launched animations, so onFinished runs only after the
        // roughly 600 ms move and fade end.
        runLikeCountAnimations(offsetAnimatable, alphaAnimatable)
    }
    onFinished()
}
