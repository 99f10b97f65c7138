/*
 * Helpers for a video player: one logs the custom-controls flag, the other waits half a second and
 * then copies an ExoPlayer's position and duration into Compose states, storing 0 for unset or
 * non-positive values.
 */
package com.soldenor.core

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.media3.common.C
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.delay
import logging.AppLogger

private suspend fun logShowCustomControls(showCustomControls: Boolean) {
    AppLogger.log("AppDebug: LaunchedEffect showCustomControls $showCustomControls")
}

private suspend fun updateProgress(
    positionState: MutableState<Long>,
    player: ExoPlayer,
    durationState: MutableState<Long>,
    variableChangeCounter: MutableIntState,
) {
    AppLogger.log("AppDebug: Controles mVariableChange ${variableChangeCounter.intValue}")

    delay(500L)
    // C.TIME_UNSET marks an unset time
    val position = player.currentPosition
    // For example, a position of C.TIME_UNSET or -5 is stored as 0L, while 1200 is stored
    // unchanged.
    positionState.value =
        if (position == C.TIME_UNSET ||
            position == Long.MIN_VALUE ||
            position <= 0L
        ) {
            0L
        } else {
            player.currentPosition
        }

    val duration = player.duration
    durationState.value =
        if (duration == C.TIME_UNSET ||
            duration == Long.MIN_VALUE ||
            duration <= 0L ||
            player.duration < 0L
        ) {
            0L
        } else {
            player.duration
        }

    // Grows by one per call, so observers see a change even when position and duration stay the
    // same.
    variableChangeCounter.intValue = variableChangeCounter.intValue + 1

}
