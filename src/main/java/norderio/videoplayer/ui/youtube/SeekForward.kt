/*
 * Dispatches seekInterval seconds as a relative seek without negation, so an interval of 10
 * becomes +10 seconds.
 */
package norderio.videoplayer.ui.youtube

import norderio.videoplayer.youtube.PlayerController
import norderio.videoplayer.youtube.SeekRelativeAction
import kotlin.time.DurationUnit
import kotlin.time.toDuration

private suspend fun seekForward(player: PlayerController, seekState: SeekState) {
    player.dispatch(SeekRelativeAction(seekState.seekInterval.toDuration(DurationUnit.SECONDS)))
}
