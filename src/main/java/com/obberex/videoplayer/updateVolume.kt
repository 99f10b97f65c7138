/*
 * Maps the controller's mute flag onto ExoPlayer volume: 0 when muted, otherwise 1.
 */
package com.obberex.videoplayer

import androidx.media3.exoplayer.ExoPlayer

private suspend fun updateVolume(
    player: ExoPlayer,
    controller: VideoPlayerController
) {
    player.volume = if (controller.isMuted()) 0f else 1f
}
