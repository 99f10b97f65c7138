package com.obberex.videoplayer.ui

import androidx.compose.runtime.MutableLongState
import kotlinx.coroutines.CoroutineScope
import com.obberex.videoplayer.VideoPlayerController

/**
 * Polls [VideoPlayerController.getCurrentPosition] every 100 milliseconds
 * and updates [progressState] with the latest playback position.
 *
 * Suspends indefinitely — only cancellation ends it.
 *
 * @param progressState The [MutableLongState] updated on each tick.
 * @param player        The [VideoPlayerController] providing the current position.
 */
internal suspend fun CoroutineScope.pollProgress(progressState: MutableLongState, player: VideoPlayerController) {
    // Never returns normally. Only cancelling the enclosing coroutine, seen at delay, stops the
    // loop.
    while (true) {
        // Written before the first wait, so the state updates as soon as polling starts.
        progressState.longValue = player.currentPosition
        kotlinx.coroutines.delay(100L)
    }
}
