/*
 * Puts the intro back at its start: clears the visible and started flags, then snaps the first
 * alpha to 0 and the other two to 1 with no animation.
 */
package com.soldenor.modules.stories.presentation.view

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState

internal suspend fun storyViewerScreenIntroAnimation(
    // <editor-fold desc="--handle-intro-animation--">
    alpha1: Animatable<Float, AnimationVector1D>,
    alpha2: Animatable<Float, AnimationVector1D>,
    alpha3: Animatable<Float, AnimationVector1D>,
    isVisible: MutableState<Boolean>,
    isStarted: MutableState<Boolean>

    // </editor-fold>
) {

    // <editor-fold desc="--handle-intro-animation--">
    isVisible.value = false
    isStarted.value = false
    // These are the same resting values the spring fade-in targets, applied instantly here.
    alpha1.snapTo(0f)
    alpha2.snapTo(1f)
    alpha3.snapTo(1f)
    // </editor-fold>
}
