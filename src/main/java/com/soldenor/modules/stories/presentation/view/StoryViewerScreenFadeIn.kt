/*
 * Springs three alphas back one after another, the first to 0 and the others to 1, and then asks
 * the view model to reset the story, but only when not paused.
 */
package com.soldenor.modules.stories.presentation.view

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import com.soldenor.modules.stories.presentation.viewmodel.StoryViewerViewModel

internal suspend fun storyViewerScreenFadeIn(
    // <editor-fold desc="--return-to-initial-state--">
    alpha1: Animatable<Float, AnimationVector1D>,
    alpha2: Animatable<Float, AnimationVector1D>,
    alpha3: Animatable<Float, AnimationVector1D>,
    isPaused: Boolean,
    viewModel: StoryViewerViewModel
    // </editor-fold>

) {

    // <editor-fold desc="--return-to-initial-state--">
    alpha1.animateTo(0f, spring(stiffness = 700f))
    // Each animateTo suspends until its spring settles, so the three animations run in sequence,
    // not together, and the reset waits for all of them.
    alpha2.animateTo(1f, spring(stiffness = 700f))
    alpha3.animateTo(1f, spring(stiffness = 700f))
    if (!isPaused) {
        viewModel.onStoryReset()
    }
    // </editor-fold>
}
