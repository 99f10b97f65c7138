/*
 * Listens to an ExoPlayer and logs loading changes and errors. When playback ends it rewinds to
 * the start, stops auto-play and sets the shared loading state to true.
 */
package app.video

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.logging.AppLogger
import app.state.StateHolder

class PlayerListener internal constructor(private val player: ExoPlayer, private val
        loadingState: StateHolder<Boolean>) : Player.Listener {
    override fun onLoadingChanged(isLoading: Boolean) {
        AppLogger.log("AppDebug: Player loading $isLoading playerLoading = ${player.isLoading}")
    }

    override fun onPlaybackStateChanged(state: Int) {
        when (state) {
            Player.STATE_ENDED -> {
                try {
                    // An exception at any of these three steps skips the rest and is logged only
                    // as a fixed message.
                    player.seekTo(0L)
                    player.playWhenReady = false
                    loadingState.value = true
                } catch (e: Exception) {
                    AppLogger.log("AppDebug: StateEnded")
                }
            }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        AppLogger.log("VideoPlayer Player error: ${error.message}")
    }
}
