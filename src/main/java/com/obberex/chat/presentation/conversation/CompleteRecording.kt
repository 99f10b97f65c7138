/*
 * Finishes the recorder and builds a MediaFile for onComplete when the result is
 * AudioResult.Success. Any other result calls onFailure instead.
 */
package com.obberex.chat.presentation.conversation

import androidx.compose.runtime.MutableState
import audioresult.AudioResult
import com.obberex.core.image.MediaStatus
import com.obberex.core.image.MediaType
import com.obberex.mediapicker.audio.MediaPickerAudioRecorder
import fileutil.PairFactory
import media.MediaFile
import kotlin.time.DurationUnit

private suspend fun completeRecording(
    recorder: MediaPickerAudioRecorder,
    onComplete: (MediaFile) -> Unit,
    onFailure: () -> Unit
) {
    val result = recorder.finish()
    if (result is AudioResult.Success) {
        val rec = result.recording
        // The base64 field gets the pair that PairFactory builds from the recording path.
        val pair = PairFactory.fromPath(rec.path)
        // The duration is cut to whole seconds, so a 2.9 s recording gives 2.
        val duration = rec.duration.toLong(DurationUnit.SECONDS).toInt()
        val file = MediaFile(
            uri = rec.path,
            status = MediaStatus.Gallery,
            duration = duration,
            type = MediaType.RECORD_AUDIO,
            fileSize = null,
            fps = null,
            base64 = pair,
            order = 100
        )
        onComplete(file)
    } else {
        onFailure()
    }
}
