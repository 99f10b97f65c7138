package com.soldenor.modules.stories.presentation.view.components

import com.obberex.videoplayer.VideoPlayerController
import helpers.VideoPlaybackUtils
import playback.Idle
import playback.PlayerCommand

/**
 * Starts playback when [shouldPlay] is set; otherwise stops the player unless it is already idle.
 */
internal fun syncPlayback(shouldPlay: Boolean, player: VideoPlayerController) {
    // When not playing, a playing, paused or loading player is stopped; an idle one is left as it is.
    if (shouldPlay) VideoPlaybackUtils.play(player)
    else if (player.state() !is Idle) player.send(PlayerCommand.Stop)
}
