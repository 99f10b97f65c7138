/*
 * Runs a staged reveal: wait, slide progress to 0, then fade to 1 over 400 ms.
 */
package com.obberex.core.ui.components.animated

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun slideUpReveal(
    delayMillis: Int,
    progressAnimatable: Animatable<Float, AnimationVector1D>,
    slideSpec: AnimationSpec<Float>,
    fadeAnimatable: Animatable<Float, AnimationVector1D>,
    visibleState: MutableState<Boolean>
) {
    // The flag is read only once, here, so clearing it later does not stop the slide or fade.
    if (!visibleState.value) return
    delay(delayMillis.toLong())
    progressAnimatable.animateTo(0f, slideSpec)
    // Starts only after the slide ends, because each animateTo suspends until it completes.
    fadeAnimatable.animateTo(1f, tween(400))
}
