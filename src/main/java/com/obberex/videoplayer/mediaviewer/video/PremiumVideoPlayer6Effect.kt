package com.obberex.videoplayer.mediaviewer.video

import U0.x0_2
import com.obberex.videoplayer.VideoPlayerController
import kotlinx.coroutines.delay

// Polls the controller every 100 ms until the coroutine is cancelled.
internal suspend fun syncPlaybackState(
    positionState: x0_2,
    controller: VideoPlayerController,
    durationState: x0_2,
    bufferState: x0_2,
) {
    while (true) {
        positionState.i(controller.currentPosition())
        durationState.i(controller.duration())
        bufferState.i(controller.bufferedPosition.value)
        // The delay lets cancellation take effect; the loop has no other exit.
        delay(100)
    }
}
