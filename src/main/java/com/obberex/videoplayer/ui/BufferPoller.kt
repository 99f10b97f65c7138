package com.obberex.videoplayer.ui

import Sl.A_2
import U0.x0_2
import com.obberex.videoplayer.VideoPlayerController

/**
 * Polls [VideoPlayerController.bufferedPosition] every 500 milliseconds and
 * updates [progressState]. Suspends indefinitely.
 */
internal suspend fun A_2.pollBuffer(progressState: x0_2, player: VideoPlayerController) {
    while (true) {
        // Samples the current value each tick. Changes between the 500 ms ticks are not seen.
        progressState.i(player.bufferedPosition.value)
        kotlinx.coroutines.delay(500L)
    }
}
