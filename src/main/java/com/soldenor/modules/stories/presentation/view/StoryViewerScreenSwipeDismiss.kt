/*
 * On touch release, a horizontal offset above 150 dismisses the story, while an offset of exactly
 * 150 or less springs it back. Both branches launch their three animations in the given scope
 * rather than awaiting them, so the animations run in parallel.
 */
package com.soldenor.modules.stories.presentation.view

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import com.soldenor.modules.stories.presentation.viewmodel.StoryViewerViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun storyViewerScreenSwipeDismiss(
    // <editor-fold desc="--touch-release-animation--">
    scope: CoroutineScope,
    offsetX: Animatable<Float, AnimationVector1D>,
    offsetY: Animatable<Float, AnimationVector1D>,
    alpha: Animatable<Float, AnimationVector1D>,
    onFinished: () -> Unit,
    isPaused: Boolean,
    viewModel: StoryViewerViewModel
    // </editor-fold>
) {

    // <editor-fold desc="--touch-release-animation--">
    if (offsetX.value > 150f) {

        // <editor-fold desc="--swipe-contented-animation--">
        scope.launch { offsetX.animateTo(1500f, tween(250)) }
        scope.launch { offsetY.animateTo(0.7f, tween(250)) }
        scope.launch { alpha.animateTo(0f, tween(250)) }


        // </editor-fold>
        delay(250)
        // The delay matches the tween length, so onFinished runs at about the time the launched
        // animations end; they are never joined.
        onFinished()
    } else {


        // <editor-fold desc="--bounce-back-action-state--">
        scope.launch { offsetX.animateTo(0f, spring(stiffness = 700f)) }
        scope.launch { offsetY.animateTo(1f, spring(stiffness = 700f)) }
        scope.launch { alpha.animateTo(1f, spring(stiffness = 700f)) }
        // </editor-fold>
        if (!isPaused) {
            // The springs are launched, not awaited, so this reset runs while they are still
            // moving.
            viewModel.onStoryReset()
        }
    }
        // </editor-fold>
    
}
