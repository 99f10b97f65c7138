package com.soldenor.modules.stories.presentation.view

import U0.t0_2
import androidx.compose.runtime.MutableState
import com.soldenor.modules.stories.presentation.model.MediaType
import com.soldenor.modules.stories.presentation.viewmodel.StoryViewerViewModel
import kotlinx.coroutines.delay
import kotlin.time.TimeSource
import stories.StoryItem

internal suspend fun storyViewerScreenProgress(
    // <editor-fold desc="--handle-progress-image--">
    story: StoryItem?,
    isPaused: Boolean,
    viewModel: StoryViewerViewModel,
    isPressed: MutableState<Boolean>,
    isPlaying: MutableState<Boolean>,
    progress: t0_2
    // </editor-fold>
) {

    // <editor-fold desc="--handle-progress-image--">
    if (story?.mediaType == MediaType.IMAGE && isPressed.value) {
        // Only image stories are driven here, and only while isPressed is true. Video stories fall
        // through untouched.
        if (isPaused) {
            isPlaying.value = false
        } else {
            isPlaying.value = true
            
            // Calculate remaining time based on progress
            val currentProgress = progress.h()
            // If progress.h() gives 0.4, then 0.6 remains, so timeToWait is 0.6 × 5000 = 3000 ms.
            val remainingProgress = 1f - currentProgress
            // An image story lasts 5000 ms
            val totalDuration = 5000L
            // However, if we paused midway, we should continue from there.
            val timeToWait = (totalDuration * remainingProgress).toLong().coerceAtLeast(0)

            if (timeToWait > 0) {
                val startTime = TimeSource.Monotonic.markNow()
                val startProgress = progress.h()

                // Ticks every 16 ms. Stops once progress.h() reaches 1 or isPlaying is set false
                // by other code.
                while (progress.h() < 1f && isPlaying.value && !isPaused) {
                    delay(16) // ~60fps
                    val elapsed = startTime.elapsedNow().inWholeMilliseconds
                    // progress moves on from startProgress by the share of the full duration that has passed
                    val newProgress = elapsed.toFloat() / totalDuration + startProgress
                    
                    // Capped at 1. For example, a start of 0.4 plus 1000 ms elapsed gives
                    // 1000/5000 + 0.4 = 0.6.
                    progress.i(if (newProgress > 1f) 1f else newProgress)
                }
                
                // The finish is reported only when the loop ended by reaching 1, not when
                // isPlaying turned false.
                if (progress.h() >= 1f && !isPaused) {
                     viewModel.onStoryFinished()
                }
            } else {
                 // No time is left to wait, so the story finishes at once.
                 if (!isPaused) viewModel.onStoryFinished()
            }
        }
    }
    // </editor-fold>
}
