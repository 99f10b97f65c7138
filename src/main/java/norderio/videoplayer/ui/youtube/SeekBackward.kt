/*
 * The interval is negated before conversion, so a seekInterval of 10 becomes a relative seek of
 * -10 seconds.
 */
package norderio.videoplayer.ui.youtube

import norderio.videoplayer.youtube.PlayerController
import norderio.videoplayer.youtube.SeekRelativeAction
import kotlin.time.DurationUnit
import kotlin.time.toDuration

private suspend fun seekBackward(player: PlayerController, seekState: SeekState) {
    player.dispatch(SeekRelativeAction((-seekState.seekInterval).toDuration(DurationUnit.SECONDS)))
}
