/*
 * Restarts the story progress bar at zero and, unless paused, fills it linearly over totalTime,
 * then moves the view model to the next story.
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

suspend fun fillProgress(
    progress: Animatable<Float, AnimationVector1D>,
    totalTime: Duration,
    paused: State<Boolean>,
    viewModel: StoryViewModel
) {
    progress.snapTo(0f)

    // When paused, the bar stays at zero and no story change happens.
    if (paused.value) {
        return
    }

    progress.animateTo(
        1f,
        animationSpec = tween(
            durationMillis = totalTime.inWholeMilliseconds.toInt(),
            delayMillis = 0,
            easing = LinearEasing
        )
    )

    // Holds the full bar for 300 ms before switching.
    delay(300)
    viewModel.nextStory()
}
