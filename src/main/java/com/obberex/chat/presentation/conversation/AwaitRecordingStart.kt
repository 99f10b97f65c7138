package com.obberex.chat.presentation.conversation

import androidx.compose.runtime.MutableState
import com.obberex.mediapicker.audio.MediaPickerAudioRecorder
import kotlinx.coroutines.delay

private suspend fun awaitRecordingStart(
    recorder: MediaPickerAudioRecorder,
    onStop: () -> Unit,
    recordingStateHolder: MutableState<RecordingState>
) {
    // Waits 100 ms before starting. RECORDING is set only if startRecording reports success.
    delay(100)

    // Start the actual recording
    if (recorder.startRecording()) {
        recordingStateHolder.value = RecordingState.RECORDING
    } else {
        // If start fails, make sure visual state is reset
        onStop()
    }
}
