/*
 * Springs the label animatable to 1f. Damping 0.5 is under 1, so the value overshoots and bounces
 * before it settles, and the call suspends until the animation ends.
 */
package com.soldenor.modules.childmediagallery.quicksnap.presentation.screen

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring

internal suspend fun animateSuccessLabel(
    successLabel: Animatable<Float, AnimationVector1D>,
) = successLabel.animateTo(
    targetValue = 1f,
    animationSpec =
        spring(
            dampingRatio = 0.5f,
            stiffness = 200f,
        ),
)
