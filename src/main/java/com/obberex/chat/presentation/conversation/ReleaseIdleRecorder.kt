/*
 * Reads the UI recording state to decide whether the recording must be finished first. Then it
 * frees the recorder.
 */
package com.obberex.chat.presentation.conversation

import androidx.compose.runtime.State
import com.obberex.mediapicker.audio.MediaPickerAudioRecorder
import kotlinx.coroutines.cancel

// Cleanup on disposal: finish an active recording, then free the recorder's resources.
private suspend fun releaseIdleRecorder(
    recorder: MediaPickerAudioRecorder,
    recordingStateHolder: State<RecordingState>
) {
    // Both RECORDING and LOCKED count as active. The recording is finished before the media
    // recorder is released below, and the finish result is ignored.
    if (recordingStateHolder.value == RecordingState.RECORDING || recordingStateHolder.value == RecordingState.LOCKED) {
        recorder.finish()
    }
    recorder.monitorJob.cancel()
    recorder.waveRecorder = null
    recorder.mediaRecorder?.release()
    recorder.mediaRecorder = null
}
