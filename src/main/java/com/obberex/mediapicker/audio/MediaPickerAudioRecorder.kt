package com.obberex.mediapicker.audio

import android.content.Context
import android.media.AudioRecord
import android.media.MediaMetadataRetriever
import android.media.MediaRecorder
import android.net.Uri
import android.os.Build
import audioresult.AudioRecording
import audioresult.AudioResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import logging.Logger
import java.io.File
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.minutes

/** Where a recorder is: not recording, or recording. */
enum class AudioRecordingState { IDLE, RECORDING }

/**
 * The voice-note recorder of the media picker (chat voice messages): records AAC audio from the
 * microphone into a file in the cache, reports the input level (0..1) every 100 ms while
 * recording, stops by itself after [maxDuration], and hands back the file and its length
 * ([finish]). A cancelled recording's file is deleted by the caller (see the chat's cancel).
 */
class MediaPickerAudioRecorder(
    var appContext: Context? = null,
    val maxDuration: Duration = 5.minutes,
) {
    val recordingState = MutableStateFlow(AudioRecordingState.IDLE)
    val amplitudeState = MutableStateFlow(0f)
    val amplitudeFlow: Flow<Float> get() = amplitudeState

    var mediaRecorder: MediaRecorder? = null

    /** A raw PCM recorder; WAV capture isn't offered, so this stays null (cleared on cancel). */
    var waveRecorder: AudioRecord? = null
    var outputFile: File? = null

    /** Stops the recording at [maxDuration]. */
    var timerJob: Job? = null

    /** Polls the input level while recording. */
    var meterJob: Job? = null

    /** Parent of the timer and meter; cancelled when the screen lets the recorder go. */
    val monitorJob = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Main + monitorJob)
    private var startTime = 0L

    /** True when the recording was stopped at [maxDuration] and not yet handed back. */
    private var stoppedByTimer = false

    /** Starts a new recording; false when there is no context or the microphone can't be opened. */
    suspend fun startRecording(): Boolean {
        val context = appContext ?: return false
        return try {
            val file = File(context.cacheDir, "voice_${System.currentTimeMillis()}.m4a")
            val recorder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) MediaRecorder(context) else @Suppress("DEPRECATION") MediaRecorder()
            mediaRecorder = recorder
            stoppedByTimer = false
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC)
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            recorder.setAudioEncodingBitRate(64_000)
            recorder.setAudioSamplingRate(44_100)
            recorder.setOutputFile(file.absolutePath)
            recorder.prepare()
            recorder.start()
            mediaRecorder = recorder
            outputFile = file
            startTime = System.currentTimeMillis()
            recordingState.value = AudioRecordingState.RECORDING
            meterJob = scope.launch {
                while (isActive && recordingState.value == AudioRecordingState.RECORDING) {
                    // The level against the 16-bit maximum; errors read as silence.
                    amplitudeState.value = try {
                        ((mediaRecorder?.maxAmplitude ?: 0) / Short.MAX_VALUE.toFloat()).coerceIn(0f, 1f)
                    } catch (e: Exception) {
                        0f
                    }
                    delay(100)
                }
            }
            timerJob = scope.launch {
                delay(maxDuration)
                stoppedByTimer = stopRecorder()
            }
            true
        } catch (e: Exception) {
            Logger.log("AudioRecorder: could not start: ${e.message}")
            release()
            false
        }
    }

    /** Ends the recording and gives its file and length; Failure when nothing was recorded. */
    suspend fun finish(): AudioResult {
        val elapsed = (System.currentTimeMillis() - startTime).milliseconds
        val stopped = stopRecorder() || stoppedByTimer
        stoppedByTimer = false
        val file = outputFile
        if (!stopped || file == null || !file.exists()) return AudioResult.Failure("No recording")
        val duration = durationOf(file) ?: elapsed
        return AudioResult.Success(AudioRecording(file.absolutePath, duration))
    }

    /** Stops the microphone; false when it wasn't recording or the recorder failed to stop. */
    private fun stopRecorder(): Boolean {
        if (recordingState.value != AudioRecordingState.RECORDING) return false
        recordingState.value = AudioRecordingState.IDLE
        timerJob?.cancel()
        timerJob = null
        meterJob?.cancel()
        meterJob = null
        amplitudeState.value = 0f
        return try {
            mediaRecorder?.stop()
            true
        } catch (e: RuntimeException) {
            // stop() throws when nothing was captured (a tap too short to record).
            false
        } finally {
            release()
        }
    }

    private fun release() {
        mediaRecorder?.release()
        mediaRecorder = null
    }

    /** The file's playing time as the media metadata gives it, or null if it can't be read. */
    private fun durationOf(file: File): Duration? = try {
        val retriever = MediaMetadataRetriever()
        try {
            appContext?.let { retriever.setDataSource(it, Uri.fromFile(file)) } ?: retriever.setDataSource(file.absolutePath)
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull()?.milliseconds
        } finally {
            retriever.release()
        }
    } catch (e: Exception) {
        null
    }
}
