/*
 * Passes the player's current muted value to the callback on seekState; nothing happens when that
 * callback is null.
 */
package norderio.videoplayer.ui.youtube

import norderio.videoplayer.youtube.PlayerController

private fun notifyMutedChanged(seekState: SeekState, player: PlayerController) {
    seekState.onMutedChanged?.invoke(player.muted.value)
}
