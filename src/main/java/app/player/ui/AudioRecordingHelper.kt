/*
 * Stops a wave recorder and turns its output file into an AudioRecordModel, reading the duration
 * from the file's metadata with a Context taken from Koin.
 */
package app.player.ui

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import com.github.squti.androidwaverecorder.WaveRecorder
import koincontext.GlobalKoinHolder
import koincore.KoinDefaults
import java.io.File

class AudioRecordingHelper {
    var recorder: WaveRecorder? = null
    var outputFile: File? = null

    fun stopRecording() {
        try {
            // A null recorder skips the call, and any exception is caught and dropped.
            recorder?.c()
        } catch (e: Exception) {

        }
    }

    fun buildRecordModel(): AudioRecordModel {
        val uri: Uri? = Uri.parse(outputFile?.absolutePath)
        val retriever = MediaMetadataRetriever()
        val durationInMs = try {
            val koinApplication = GlobalKoinHolder.application
                ?: throw IllegalStateException("KoinApplication has not been started")
            retriever.setDataSource((koinApplication.koin as KoinDefaults).rootScope.get(Context::class) as Context, uri)
            // Missing duration metadata yields 0.
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toInt() ?: 0
        } finally {
            // Released in finally, even when setDataSource or parsing throws.
            retriever.release()
        }
        // Duration is truncated to seconds, so 2500 ms gives 2, and a null outputFile gives empty
        // data.
        return AudioRecordModel(
            time = durationInMs.div(1000).toLong(),
            path = outputFile,
            data = outputFile?.readBytes() ?: byteArrayOf()
        )
    }

}
