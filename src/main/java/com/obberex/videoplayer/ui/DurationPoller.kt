package com.obberex.videoplayer.ui

import Sl.A_2
import U0.x0_2
import com.obberex.videoplayer.VideoPlayerController

/**
 * Polls [VideoPlayerController.getDuration] every 500 milliseconds and updates
 * [progressState]. Suspends indefinitely.
 */
internal suspend fun A_2.pollDuration(progressState: x0_2, player: VideoPlayerController) {
    while (true) {
        // Written before waiting, so the first value appears at once. Two updates per second
        // follow.
        progressState.i(player.getDuration())
        kotlinx.coroutines.delay(500L)
    }
}
