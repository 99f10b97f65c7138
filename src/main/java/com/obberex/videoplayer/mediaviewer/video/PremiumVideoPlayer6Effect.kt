/*
 * Copies the controller's position, duration and buffered position into Compose long states about
 * ten times a second.
 */
package com.obberex.videoplayer.mediaviewer.video

import androidx.compose.runtime.MutableLongState
import com.obberex.videoplayer.VideoPlayerController
import kotlinx.coroutines.delay

// Polls the controller every 100 ms until the coroutine is cancelled.
internal suspend fun syncPlaybackState(
    positionState: MutableLongState,
    controller: VideoPlayerController,
    durationState: MutableLongState,
    bufferState: MutableLongState,
) {
    // The loop has no exit of its own; only cancelling the calling coroutine, which takes effect
    // at delay, stops it.
    while (true) {
        positionState.longValue = controller.currentPosition
        durationState.longValue = controller.duration
        bufferState.longValue = controller.bufferedPosition
        delay(100)
    }
}
