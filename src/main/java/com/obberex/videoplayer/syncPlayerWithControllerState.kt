/*
 * Brings ExoPlayer in line with the controller's current state. Playing calls play() and Paused
 * calls pause() only when isPlaying disagrees. Error always pauses. Idle and every other state
 * only log.
 */
package com.obberex.videoplayer

import androidx.media3.exoplayer.ExoPlayer
import logging.Logger
import player.Error
import player.Idle
import player.Paused
import player.Playing

private suspend fun syncPlayerWithControllerState(
    controller: VideoPlayerController,
    player: ExoPlayer
) {
    Logger.debug("AndroidVideoPlayer: \uD83D\uDD04 Controller state TYPE changed, syncing to ExoPlayer")
    // The state is read once and bound, so the chosen branch and the log in else see the same
    // value even if the controller's state changes meanwhile.
    when (val latestState = controller.currentState()) {
        is Playing -> {
            Logger.debug("AndroidVideoPlayer: \u25B6\uFE0F Controller state is Playing, exoPlayer.isPlaying=${player.isPlaying}")
            if (!player.isPlaying) {
                Logger.debug("AndroidVideoPlayer: \u25B6\uFE0F Calling exoPlayer.play()")
                player.play()
            }
        }

        is Paused -> {
            Logger.debug("AndroidVideoPlayer: \u23F8\uFE0F Controller state is Paused, exoPlayer.isPlaying=${player.isPlaying}")
            if (player.isPlaying) {
                Logger.debug("AndroidVideoPlayer: \u23F8\uFE0F Calling exoPlayer.pause()")
                player.pause()
            }
        }

        is Error -> {
            Logger.debug("AndroidVideoPlayer: \u274C Controller state is Error, pausing playback")
            player.pause()
        }

        is Idle -> {
            // No stop() call is made here, so ExoPlayer keeps its prepared media and position.
            Logger.debug("AndroidVideoPlayer: \u26AA Controller state is Idle, letting ExoPlayer continue (not stopping)")
        }

        else -> {
            Logger.debug("AndroidVideoPlayer: \uD83D\uDCCA Controller state is ${latestState::class.simpleName}, no action needed")
        }
    }
}
