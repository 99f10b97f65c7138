/*
 * Suspends until the animatable reaches the target under the given spec; a newer animateTo call on
 * the same animatable cancels this one.
 */
package com.obberex.core.ui.components.animated

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D

suspend fun animateFloatCounter(
    animatable: Animatable<Float, AnimationVector1D>,
    targetValue: Float,
    animationSpec: AnimationSpec<Float>
) {
    animatable.animateTo(targetValue, animationSpec)
}
