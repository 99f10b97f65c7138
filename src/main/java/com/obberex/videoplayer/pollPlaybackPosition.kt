/*
 * Mirrors playback timing from the ExoPlayer into the controller while the controller's state is
 * Playing, so the loop ends on its own at any other state.
 */
package com.obberex.videoplayer

import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.delay
import player.Playing

// Pushes duration, position and buffered position to the controller every 250 ms while playing.
private suspend fun pollPlaybackPosition(
    controller: VideoPlayerController,
    player: ExoPlayer
) {
    while (controller.currentState() is Playing) {
        val duration = player.duration
        val rawPosition = player.currentPosition
        // A negative reading such as -5 is stored as 0, but duration is passed on unclamped.
        val position = if (rawPosition < 0) 0L else rawPosition
        controller.duration = duration
        controller.currentPosition = position
        val rawBufferedPosition = player.bufferedPosition
        val bufferedPosition = if (rawBufferedPosition < 0) 0L else rawBufferedPosition
        controller.bufferedPosition = bufferedPosition
        delay(250)
    }
}
