/*
 * Copies an incoming recording state into the shared holder so that readers of it see the change.
 */
package com.soldenor.core.presentation.view.audio_player

import androidx.compose.runtime.MutableState

private suspend fun syncRecordingState(state: RecordingState, recordingStateHolder: MutableState<RecordingState>) {
    recordingStateHolder.value = state
}
