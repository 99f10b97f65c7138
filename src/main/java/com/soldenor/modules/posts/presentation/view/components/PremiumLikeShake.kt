/*
 * When liked turns true while the stored state is false, plays an error haptic and shakes a value,
 * then stores liked.
 */
package com.soldenor.modules.posts.presentation.view.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import haptics.HapticsController
import com.soldenor.core.ui.components.haptic.HapticType

suspend fun animatePremiumLikeShake(
    liked: Boolean,
    haptics: HapticsController,
    scaleAnimatable: Animatable<Float, AnimationVector1D>,
    likedState: MutableState<Boolean>
) {
    // Liked false or already stored only syncs the state, so liked true twice shakes once.
    if (!liked || likedState.value) {
        likedState.value = liked
        return
    }
    haptics.perform(HapticType.ERROR)
    // Shake back and forth three times
    repeat(3) {
        scaleAnimatable.animateTo(10f, tween(50))
        scaleAnimatable.animateTo(-10f, tween(50))
    }
    // A stiff spring brings the value back to zero after the last swing to -10.
    scaleAnimatable.animateTo(0f, spring(stiffness = 10000f))
    likedState.value = liked
}
