/*
 * Continues the progress bar from its current value, animating only the remaining share of
 * totalTime, then moves to the next story.
 */
package com.soldenor.modules.stories.presentation.view.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.State
import kotlinx.coroutines.delay
import kotlin.time.Duration
import stories.StoryViewModel

suspend fun resumeProgress(
    progress: Animatable<Float, AnimationVector1D>,
    totalTime: Duration,
    paused: State<Boolean>,
    viewModel: StoryViewModel
) {
    // While paused, any running animation is stopped, so the bar freezes in place.
    if (paused.value) {
        progress.stop()
        return
    }

    // Only the remaining part of the story's duration is animated
    val delta = ((1 - progress.value) * totalTime.inWholeMilliseconds).toLong()
    // Example: at 0.4 of a 5000 ms story, delta is 3000 ms.
    progress.animateTo(
        1f,
        animationSpec = tween(
            durationMillis = delta.toInt(),
            delayMillis = 0,
            easing = LinearEasing
        )
    )

    delay(300)
    viewModel.nextStory()
}
