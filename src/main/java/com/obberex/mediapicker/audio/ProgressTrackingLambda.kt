/*
 * Publishes a progress snapshot every 500 ms while the recorder is recording. Each snapshot is
 * built from the wall-clock time since startTime, the file's current length and the latest
 * amplitude. The recorder is stopped once the configured duration is reached.
 */
package com.obberex.mediapicker.audio

import recording.RecordingProgress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal class ProgressTrackingLambda(
    private val recorder: MediaPickerAudioRecorder,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        while (scope.isActive && recorder.state.value == AudioRecordingState.RECORDING) {
            val elapsed = (System.currentTimeMillis() - recorder.startTime).toDuration(DurationUnit.MILLISECONDS)
            // Clamped so an overrun shows zero remaining; for example, 61 s elapsed against a 60 s
            // limit gives 0 rather than -1 s.
            val remaining = (recorder.config.duration - elapsed).coerceAtLeast(Duration.ZERO)
            
            val currentProgress = RecordingProgress(
                elapsed = elapsed,
                remaining = remaining,
                size = recorder.file?.length() ?: 0L,
                amplitude = recorder.amplitude.value,
                state = recorder.state.value,
            )
            
            recorder.progress.value = currentProgress
            
            // The snapshot is published before stopping, and break ends the loop directly rather
            // than waiting for the state check on the next pass.
            if (elapsed >= recorder.config.duration) {
                recorder.stopRecording()
                break
            }
            
            delay(500)
        }
    }
}
