package com.obberex.chat.presentation.conversation

import android.content.Context
import androidx.compose.runtime.MutableState
import com.obberex.mediapicker.audio.MediaPickerAudioRecorder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import platform.AppContext

/**
 * Saves a non-null context on the recorder and on AppContext, then launches the start in scope.
 * The function returns at once.
 */
private fun startAudioRecording(
    recorder: MediaPickerAudioRecorder,
    context: Context?,
    scope: CoroutineScope,
    onCancel: () -> Unit,
    recordingStateHolder: MutableState<RecordingState>
) {
    // Explicitly update AppContext for the dependency
    if (context != null) {
        recorder.appContext = context
        AppContext.context = context
    }

    scope.launch {
        // onCancel is passed as onStop, so a failed start goes through the cancel callback.
        awaitRecordingStart(recorder, onCancel, recordingStateHolder)
    }
}
