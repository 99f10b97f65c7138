/*
 * Polls an audio player's position each second on the main thread into the shared UI state, until
 * release stops the loop and frees the player.
 */
package app.player.ui

import android.content.Context
import android.os.Handler
import android.os.Looper
import koincontext.GlobalKoinHolder
import koincore.KoinDefaults
import media.AudioPlayerBuilder

class AudioPositionUpdater(
    private val playerState: PlayerUiState,
) : Runnable {

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Fails at construction with IllegalStateException if Koin has not been started.
     */
    private val player = AudioPlayerBuilder(
        ((GlobalKoinHolder.application ?: throw IllegalStateException("KoinApplication has not been started"))
            .koin as KoinDefaults).rootScope.get(Context::class) as Context
    ).build()
    private val listener = PlaybackStateListener(this)
    private var displayText = ""

    override fun run() {
        // Integer division keeps whole seconds, so 61500 becomes 61.
        val currentPosition = player.currentPositionMs() / 1000
        playerState.positionMs.value = currentPosition
        handler.postDelayed(this, 1000)
    }

    /** Stops the polling and frees the player; the owner's dispose calls it when its screen closes. */
    fun release() {
        // Callbacks are removed first so that no queued run reads the released player.
        handler.removeCallbacks(this)
        player.release()
    }
}
