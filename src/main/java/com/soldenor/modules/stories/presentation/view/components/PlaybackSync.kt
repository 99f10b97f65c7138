package com.soldenor.modules.stories.presentation.view.components

import com.obberex.videoplayer.VideoPlayerController
import helpers.VideoPlaybackUtils
import playback.Paused
import playback.PlayerCommand

/**
 * Starts playback when [shouldPlay] is set; otherwise stops the player if it is paused.
 */
internal fun syncPlayback(shouldPlay: Boolean, player: VideoPlayerController) {
    // When not playing, only a paused player is stopped; other states are left untouched.
    if (shouldPlay) VideoPlaybackUtils.play(player)
    else if (player.state() is Paused) player.send(PlayerCommand.Stop)
}
