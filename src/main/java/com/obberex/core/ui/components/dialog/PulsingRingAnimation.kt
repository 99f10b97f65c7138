/*
 * Drives a pulsing ring: with repeat, each cycle snaps scale to 0.8 and alpha to 0.6, then grows
 * scale to 1.3 while fading alpha to 0, both over 1000 ms; without repeat it just snaps to scale
 * 0.8 and alpha 0.
 */
package com.obberex.core.ui.components.dialog

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.LinearEasing
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

private suspend fun animatePulsingRing(
    scope: CoroutineScope,
    repeat: Boolean,
    scaleAnimatable: Animatable<Float, AnimationVector1D>,
    alphaAnimatable: Animatable<Float, AnimationVector1D>
) {
    if (repeat) {
        // Each pulse restarts from the snapped start values while the scope is active
        while (scope.isActive) {
            scaleAnimatable.snapTo(0.8f)
            alphaAnimatable.snapTo(0.6f)
            // Scale runs in its own coroutine so that the alpha animateTo below can suspend for
            // the shared 1000 ms.
            scope.launch {
                scaleAnimatable.animateTo(1.3f, animationSpec = tween(1000, easing = LinearEasing))
            }
            alphaAnimatable.animateTo(0f, animationSpec = tween(1000, easing = LinearEasing))
            // With this pause a cycle takes about 1.5 s, and the loop stops only once the scope is
            // no longer active.
            delay(500)
        }
    } else {
        scaleAnimatable.snapTo(0.8f)
        alphaAnimatable.snapTo(0f)
    }
}
