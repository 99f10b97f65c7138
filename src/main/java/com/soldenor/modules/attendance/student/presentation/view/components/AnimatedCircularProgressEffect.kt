/*
 * Brings progressAnimatable to targetValue. When animate is false it runs a 1500 ms linear tween
 * and then calls onAnimationEnd; when it is true it jumps there at once and skips the callback.
 */
package com.soldenor.modules.attendance.student.presentation.view.components

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween

private class AnimatedCircularProgressEffect(
    private val animate: Boolean,
    private val progressAnimatable: androidx.compose.animation.core.Animatable<Float, *>,
    private val targetValue: Float,
    private val onAnimationEnd: () -> Unit
) {
    suspend operator fun invoke() {
        if (!animate) {
            progressAnimatable.animateTo(targetValue, animationSpec = tween(1500, easing = LinearEasing))
            // Reached only after animateTo finishes, since a cancelled animation throws instead.
            onAnimationEnd()
        } else {
            progressAnimatable.snapTo(targetValue)
        }
    }
}
