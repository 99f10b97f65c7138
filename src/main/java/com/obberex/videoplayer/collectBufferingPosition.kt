/*
 * Copies the ExoPlayer's buffered position into the controller, clamping negatives to 0. The loop
 * has no exit of its own, so it ends when delay throws on cancellation and the catch logs it.
 */
package com.obberex.videoplayer

import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.delay
import logging.Logger

// Refreshes the buffered position once a second until the coroutine is cancelled.
private suspend fun collectBufferingPosition(
    player: ExoPlayer,
    controller: VideoPlayerController
) {
    try {
        while (true) {
            // Nothing is written in STATE_IDLE, so the controller keeps its last value.
            if (player.playbackState != Player.STATE_IDLE) {
                val rawBufferedPosition = player.bufferedPosition
                val bufferedPosition = if (rawBufferedPosition < 0) 0L else rawBufferedPosition
                controller.bufferedPosition = bufferedPosition
            }
            delay(1000)
        }
    } catch (e: Exception) {
        Logger.debug("AndroidVideoPlayer: Buffering updates cancelled")
    }
}
