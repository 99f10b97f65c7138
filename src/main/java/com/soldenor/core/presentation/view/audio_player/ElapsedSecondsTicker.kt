/*
 * Advances a shared seconds counter by one each second, serving as the elapsed-time clock for a
 * recording.
 */
package com.soldenor.core.presentation.view.audio_player

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

// Counts seconds while recording until the coroutine is cancelled.
private suspend fun tickElapsedSeconds(recordingState: MutableState<RecordingState>, elapsedSeconds: MutableState<Int>) {
    // Only the state at entry is checked; once the loop starts, cancelling the coroutine is the
    // only way it ends.
    if (recordingState.value != RecordingState.RECORDING) return
    delay(1.seconds)
    while (true) {
        elapsedSeconds.value = elapsedSeconds.value + 1
        delay(1.seconds)
    }
}
