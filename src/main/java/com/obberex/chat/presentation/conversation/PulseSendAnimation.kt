package com.obberex.chat.presentation.conversation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring

/**
 * Springs up to 1.2, then back to 1. The second animation starts only after the first one
 * finishes.
 */
private suspend fun pulseSendAnimation(animatable: Animatable<Float, *>) {
    animatable.animateTo(
        targetValue = 1.2f,
        animationSpec = spring(
            dampingRatio = 0.5f, // Medium damping for a nice bounce
            stiffness = 1500f
        )
    )
    animatable.animateTo(
        targetValue = 1f,
        animationSpec = spring(
            dampingRatio = 0.5f,
            stiffness = 200f   // Lower stiffness for a slower return
        )
    )
}
