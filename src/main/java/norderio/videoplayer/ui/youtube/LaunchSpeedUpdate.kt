/*
 * In a new coroutine, reads the player state and, only when it is ready, maps the selected speed
 * to a playback rate and dispatches it.
 */
package norderio.videoplayer.ui.youtube

import norderio.videoplayer.model.PlayerSpeed
import norderio.videoplayer.youtube.PlayerController
import norderio.videoplayer.youtube.ReadyState
import norderio.videoplayer.youtube.SetSpeedAction
import norderio.videoplayer.youtube.SpeedState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.NoWhenBranchMatchedException

private fun CoroutineScope.launchSpeedUpdate(player: PlayerController, speedState: SpeedState<PlayerSpeed>) {
    launch {
        val state = player.currentState()
        if (state is ReadyState) {
            // Playback rate by position of the selected speed
            val rate = when (speedState.value.ordinal) {
                0 -> 0.5f
                1 -> 1f
                2 -> 1.5f
                3 -> 2f
                else -> throw NoWhenBranchMatchedException()
            }
            player.dispatch(SetSpeedAction(rate))
        }
    }
}
