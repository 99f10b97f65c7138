/*
 * Converts a whole-second count to a Duration and dispatches it as a SeekByDurationAction; for
 * example, 90 becomes 1m 30s.
 */
package norderio.videoplayer.ui.youtube

import norderio.videoplayer.youtube.PlayerController
import norderio.videoplayer.youtube.SeekByDurationAction
import kotlin.time.DurationUnit
import kotlin.time.toDuration

private suspend fun seekByDuration(player: PlayerController, totalSeconds: Int) {
    player.dispatch(SeekByDurationAction(totalSeconds.toDuration(DurationUnit.SECONDS)))
}
