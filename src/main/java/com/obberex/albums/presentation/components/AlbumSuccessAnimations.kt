/*
 * Launches three staggered animations in the caller's scope, so each value starts at its own time
 * without blocking the caller.
 */
package com.obberex.albums.presentation.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Animates the three values to 1, each one starting a little after the previous one.
private fun animateAlbumSuccess(
    scope: CoroutineScope,
    iconAlpha: Animatable<Float, AnimationVector1D>,
    titleAlpha: Animatable<Float, AnimationVector1D>,
    subtitleAlpha: Animatable<Float, AnimationVector1D>,
) {
    // Separate launches run the three concurrently; one coroutine would make each wait for the
    // previous one.
    scope.launch { iconAlpha.animateTo(1f, tween(500, easing = FastOutSlowInEasing)) }
    scope.launch { delay(200); titleAlpha.animateTo(1f, tween(400, easing = FastOutSlowInEasing)) }
    // Ends at 700 ms, after the icon (500 ms) and the title (600 ms).
    scope.launch { delay(400); subtitleAlpha.animateTo(1f, tween(300, easing = FastOutSlowInEasing)) }
}
