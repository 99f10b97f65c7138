package com.obberex.videoplayer.ui

import Sl.A_2
import U0.x0_2
import com.obberex.videoplayer.VideoPlayerController

/**
 * Polls [VideoPlayerController.getCurrentPosition] every 100 milliseconds
 * and updates [progressState] with the latest playback position.
 *
 * Suspends indefinitely — only cancellation ends it.
 *
 * @param progressState The [x0_2] updated on each tick.
 * @param player        The [VideoPlayerController] providing the current position.
 */
internal suspend fun A_2.pollProgress(progressState: x0_2, player: VideoPlayerController) {
    // Never returns normally. Only cancelling the enclosing coroutine, seen at delay, stops the
    // loop.
    while (true) {
        // Written before the first wait, so the state updates as soon as polling starts.
        progressState.i(player.getCurrentPosition())
        kotlinx.coroutines.delay(100L)
    }
}
