/*
 * Polls the recorder every 100 ms while it is recording and its scope is active, writing a level
 * between 0 and 1 into its amplitude value. WAV recordings, a missing media recorder and any
 * exception all give 0.
 */
package com.obberex.mediapicker.audio

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal class AmplitudeMonitoringLambda(
    private val recorder: MediaPickerAudioRecorder,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        while (scope.isActive && recorder.state.value == AudioRecordingState.RECORDING) {
            val newAmplitude = try {
                when (recorder.config.format) {
                    // This format reports no MediaRecorder amplitude
                    AudioFormat.WAV -> 0f
                    // Normalised against the 16-bit maximum
                    else -> recorder.mediaRecorder?.maxAmplitude?.let {
                        // For example, a raw peak of 16384 gives about 0.5, while zero or negative
                        // readings give 0.
                        if (it > 0) (it / 32767f).coerceIn(0f, 1f) else 0f
                    } ?: 0f
                }
            } catch (e: Exception) {
                0f
            }
            
            recorder.amplitude.value = newAmplitude
            delay(100)
        }
    }
}
