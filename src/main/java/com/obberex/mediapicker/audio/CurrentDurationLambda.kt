/*
 * Reads the duration of the recorder's current file from its container metadata. It returns zero
 * when the file or context is null, when the duration key is missing or not a number, or when
 * anything throws.
 */
package com.obberex.mediapicker.audio

import android.media.MediaMetadataRetriever
import android.net.Uri
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal class CurrentDurationLambda(
    private val recorder: MediaPickerAudioRecorder,
) {
    suspend operator fun invoke(): Duration {
        return try {
            val file = recorder.file ?: return Duration.ZERO
            val context = recorder.context ?: return Duration.ZERO
            
            val retriever = MediaMetadataRetriever()
            val durationMs = try {
                retriever.setDataSource(context, Uri.fromFile(file))
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                    ?.toLongOrNull() ?: 0L
            } finally {
                // Released in finally, so the retriever is freed even when setDataSource or
                // extraction throws.
                retriever.release()
            }
            
            durationMs.toDuration(DurationUnit.MILLISECONDS)
        } catch (e: Exception) {
            Duration.ZERO
        }
    }
}
