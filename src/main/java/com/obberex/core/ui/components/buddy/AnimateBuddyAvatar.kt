/*
 * Sets the avatar's scale for the given animation: idle breathing loops between 1.02 and 0.98, and
 * any other value returns at once.
 */
package com.obberex.core.ui.components.buddy

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import animation.AnimationSpecs

suspend fun animateBuddyAvatar(
    animation: BuddyAnimation,
    scaleAnimatable: Animatable<Float, AnimationVector1D>
) {
    when (animation) {
        BuddyAnimation.IDLE_BREATHING -> {
            // This loop never exits on its own; it ends only when the calling coroutine is
            // cancelled and animateTo throws.
            while (true) {
                scaleAnimatable.animateTo(
                    targetValue = 1.02f,
                    animationSpec = AnimationSpecs.breathingSpec
                )
                scaleAnimatable.animateTo(
                    targetValue = 0.98f,
                    animationSpec = AnimationSpecs.breathingSpec
                )
            }
        }
        else -> {
        }
    }
}
