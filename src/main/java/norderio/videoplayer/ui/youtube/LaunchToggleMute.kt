/*
 * In a new coroutine, dispatches a play action when isMuted is true and a pause action otherwise,
 * but only if the player reports a ready state.
 */
package norderio.videoplayer.ui.youtube

import norderio.videoplayer.youtube.PauseAction
import norderio.videoplayer.youtube.PlayAction
import norderio.videoplayer.youtube.PlayerController
import norderio.videoplayer.youtube.ReadyState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private fun CoroutineScope.launchToggleMute(
    player: PlayerController,
    isMuted: Boolean,
) {
    launch {
        val state = player.currentState()
        // Any state other than ready drops the request without dispatching anything.
        if (state is ReadyState) {
            if (isMuted) {
                player.dispatch(PlayAction)
            } else {
                player.dispatch(PauseAction)
            }
        }
    }
}
