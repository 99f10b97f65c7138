package com.obberex.chat.presentation.conversation

import androidx.compose.runtime.MutableState
import com.obberex.mediapicker.audio.MediaPickerAudioRecorder

// Flow Collector (Runs only while in Compose)
private suspend fun collectRecordingState(
    recorder: MediaPickerAudioRecorder,
    amplitudeState: MutableState<Float>
) {
    // This stops when the composable leaves composition.
    recorder.amplitudeFlow.collect { amplitude ->
        amplitudeState.value = amplitude
    }
}
