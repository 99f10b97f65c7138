/*
 * Shakes the offset between +8 and −8 three times, then springs it back to 0.
 */
package com.soldenor.core.ui.components.snackbar

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween

private suspend fun shakePremiumErrorToast(offset: Animatable<Float, AnimationVector1D>) {
    // Each cycle takes two 50 ms tweens, so the shake lasts about 300 ms before the final spring.
    repeat(3) {
        offset.animateTo(8f, tween(durationMillis = 50))
        offset.animateTo(-8f, tween(durationMillis = 50))
    }
    offset.animateTo(0f, spring(stiffness = 10000f))
}
