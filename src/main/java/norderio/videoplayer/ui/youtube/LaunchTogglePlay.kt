/*
 * Dispatches a mute action when speedState holds true and an unmute action when it holds false,
 * from a new coroutine and only while the player is ready.
 */
package norderio.videoplayer.ui.youtube

import norderio.videoplayer.youtube.MuteAction
import norderio.videoplayer.youtube.PlayerController
import norderio.videoplayer.youtube.ReadyState
import norderio.videoplayer.youtube.SpeedState
import norderio.videoplayer.youtube.UnmuteAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private fun CoroutineScope.launchTogglePlay(
    player: PlayerController,
    speedState: SpeedState<Boolean>,
) {
    launch {
        val state = player.currentState()
        if (state is ReadyState) {
            // The value is read when the coroutine runs, so a change made before then is the one
            // acted on.
            if (speedState.value) {
                player.dispatch(MuteAction)
            } else {
                player.dispatch(UnmuteAction)
            }
        }
    }
}
