/*
 * Returns playback to the start and leaves it paused by seeking to a zero duration first and
 * dispatching pause after it.
 */
package norderio.videoplayer.ui.youtube

import norderio.videoplayer.youtube.PauseAction
import norderio.videoplayer.youtube.PlayerController
import norderio.videoplayer.youtube.SeekByDurationAction
import kotlin.time.DurationUnit
import kotlin.time.toDuration

private suspend fun restartPlayback(player: PlayerController) {
    player.dispatch(SeekByDurationAction(0.toDuration(DurationUnit.SECONDS)))
    player.dispatch(PauseAction)
}
