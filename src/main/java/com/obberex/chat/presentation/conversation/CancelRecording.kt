/*
 * Cancels a recording in progress. It stops the recorder's status, timer and meter jobs, stops and
 * frees the wave and media recorders, and deletes the partial output file. Then it sets the UI
 * state to IDLE and calls onCancel. Each field is set to null after it is stopped, so a second
 * call finds nothing to stop.
 */
package com.obberex.chat.presentation.conversation

import android.util.Log
import androidx.compose.runtime.MutableState
import com.obberex.mediapicker.audio.AudioRecordingState
import com.obberex.mediapicker.audio.MediaPickerAudioRecorder
import logging.Logger

private suspend fun cancelRecording(
    recorder: MediaPickerAudioRecorder,
    onCancel: () -> Unit,
    recordingStateHolder: MutableState<RecordingState>
) {
    // Apart from a failed MediaRecorder stop, an exception stops the remaining cleanup steps and is only logged.
    try {
        // 1. Stop Everything Immediately
        recorder.recordingState.value = AudioRecordingState.IDLE
        recorder.timerJob?.cancel()
        recorder.timerJob = null

        recorder.meterJob?.cancel()
        recorder.meterJob = null
        recorder.amplitudeState.value = 0f

        // Stop WaveRecorder
        recorder.waveRecorder?.stop()
        recorder.waveRecorder = null

        // Stop MediaRecorder
        try {
            recorder.mediaRecorder?.stop()
        } catch (e: Exception) {
            Logger.log(Log.INFO, "AudioRecorder: MediaRecorder stop failed during cancellation", e)
        }
        // Release still runs when stop threw, because that exception is caught on its own above.
        recorder.mediaRecorder?.release()
        recorder.mediaRecorder = null

        // 2. Delete the File
        recorder.outputFile?.delete()
        recorder.outputFile = null
    } catch (e: Exception) {
        Logger.log(Log.INFO, "AudioRecorder: Error during cancellation", e)
    }
    // These lines sit outside the try, so the UI returns to IDLE and onCancel fires even if a
    // cleanup step threw.
    recordingStateHolder.value = RecordingState.IDLE
    onCancel()
}
