package com.soldenor.modules.events.reservation.presentation.view.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

// ── Animation suspend functions ────────────────────────────────────────────

/**
 * One-shot confetti explosion.
 * Runs for 1200 ms then calls [onFinished].
 */
private suspend fun Animatable<Float, AnimationVector1D>.animateConfetti(
    onFinished: () -> Unit,
) {
    // Suspends until the value reaches 1f; if the coroutine is cancelled first, this throws and
    // onFinished never runs.
    animateTo(
        targetValue = 1f,
        animationSpec = tween(durationMillis = 1_200),
    )
    onFinished()
}

/**
 * Fallback for accessibility-reduce-motion: immediately finishes without animation.
 */
private suspend fun reduceMotionFallback(onFinished: () -> Unit) {
    onFinished()
}
