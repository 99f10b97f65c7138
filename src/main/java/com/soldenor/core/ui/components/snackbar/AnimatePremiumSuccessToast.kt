/*
 * Springs the scale to 1 with a stiff spring; a damping ratio of 0.5 lets it overshoot and bounce
 * before it settles.
 */
package com.soldenor.core.ui.components.snackbar

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring

private suspend fun animatePremiumSuccessToast(scale: Animatable<Float, AnimationVector1D>) {
    scale.animateTo(1f, spring(
        dampingRatio = 0.5f,
        stiffness = 1500f
    ))
}
