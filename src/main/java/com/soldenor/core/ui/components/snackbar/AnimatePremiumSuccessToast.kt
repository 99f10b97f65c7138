package com.soldenor.core.ui.components.snackbar

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import animation.springSpec

private suspend fun animatePremiumSuccessToast(scale: Animatable<Float, AnimationVector1D>) {
    // Damping 0.5 makes the scale overshoot 1f, then settle.
    scale.animateTo(1f, springSpec(
        dampingRatio = 0.5f,
        stiffness = 1500f
    ))
}
