/*
 * Fades a banner in from fully transparent to opaque over 400 ms when it first enters composition.
 */
package com.soldenor.modules.rating.presentation.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember

@Composable
internal fun ReviewPolicyBanner(
    onClick: () -> Unit,
) {
    val alpha = remember { Animatable(initialValue = 0f) }
    // The Unit key runs the fade only once, so recomposition does not replay it.
    LaunchedEffect(Unit) { animatePolicyBanner(alpha) }
}

    private suspend fun animatePolicyBanner(alpha: Animatable<Float, AnimationVector1D>) { alpha.animateTo(targetValue = 1f, animationSpec = tween(durationMillis = 400)) }
