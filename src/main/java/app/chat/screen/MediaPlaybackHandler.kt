/*
 * Performs one of three player actions, chosen by kind, on an untyped argument: kind 0 plays an
 * AudioUI track, kind 1 seeks, and any other kind registers release of the player for when a
 * DisposableEffect leaves composition.
 */
package app.chat.screen

import androidx.compose.runtime.DisposableEffectScope
import androidx.media3.common.MediaItem
import app.player.ui.AudioPositionUpdater
import app.player.ui.AudioUI

class MediaPlaybackHandler(
    private val playerViewModel: AudioPositionUpdater,
    private val kind: Int,
) : (Any) -> Any {
    override fun invoke(p1: Any): Any {
        when (kind) {
            0 -> {
                val audio = p1 as AudioUI
                val id = audio.id
                val url = audio.streamUrl
                val player = playerViewModel.player
                // Another track: load it, listen to it and prepare it before playing
                if (playerViewModel.currentId != id) {
                    player.setMediaItems(listOf(MediaItem.fromUri(url)))
                    player.addListener(playerViewModel.listener)
                    player.prepare()
                    playerViewModel.state.playingId.value = id
                    playerViewModel.currentId = id
                }
                player.play()
                return Unit
            }
            1 -> {
                // Position arrives in seconds
                val positionMs = (p1 as Double) * 1000
                // toLong drops fractions of a millisecond: 12.3456 seconds gives 12345.6 and seeks
                // to 12345 ms.
                playerViewModel.player.seekTo(positionMs.toLong())
                return Unit
            }
            else -> {
                val scope = p1 as DisposableEffectScope
                // Only this branch returns a real value, the DisposableEffectResult that the
                // effect requires; the other branches return Unit.
                return scope.onDispose { playerViewModel.release() }
            }
        }
    }
}
