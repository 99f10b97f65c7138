/*
 * Ends a recording that is still running after a one-minute hold. It reports the new state, stops
 * the recorder and hands over the built record model, then updates the shared state.
 */
package com.soldenor.core.presentation.view.audio_player

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import app.player.ui.AudioRecordModel
import app.player.ui.AudioRecordingHelper
import kotlin.time.Duration.Companion.seconds

// Stops a recording that is still running after one minute.
private suspend fun finishRecordingAfterHold(
    recordingState: MutableState<RecordingState>,
    onStateChanged: (RecordingState) -> Unit,
    recorder: AudioRecordingHelper,
    onRecordingFinished: (AudioRecordModel?) -> Unit,
) {
    // Only the state at entry is checked, so the wait ends early only if the coroutine is
    // cancelled.
    if (recordingState.value != RecordingState.RECORDING) return
    delay(60.seconds)
    onStateChanged(RecordingState.FINISHED_WITH_HOLD)
    recorder.stopRecording()
    onRecordingFinished(recorder.buildRecordModel())
    // The shared holder is set last, after both callbacks have run.
    recordingState.value = RecordingState.FINISHED_WITH_HOLD
}
