/*
 * Starts a coroutine in the receiver scope that asks the player to load the given video id, and
 * returns without waiting for it.
 */
package norderio.videoplayer.ui.youtube

import norderio.videoplayer.youtube.LoadVideoAction
import norderio.videoplayer.youtube.PlayerController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private fun CoroutineScope.launchLoadVideo(player: PlayerController, videoId: String) {
    launch {
        player.dispatch(LoadVideoAction(videoId = videoId))
    }
}
