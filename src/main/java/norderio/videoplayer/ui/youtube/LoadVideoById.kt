/*
 * Suspending form of the video load that dispatches in the caller's coroutine instead of launching
 * one.
 */
package norderio.videoplayer.ui.youtube

import norderio.videoplayer.youtube.LoadVideoAction
import norderio.videoplayer.youtube.PlayerController

private suspend fun loadVideoById(player: PlayerController, videoId: String) {
    player.dispatch(LoadVideoAction(videoId = videoId))
}
