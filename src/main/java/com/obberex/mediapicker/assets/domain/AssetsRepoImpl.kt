package com.obberex.mediapicker.assets.domain

import com.obberex.mediapicker.assets.data.AssetsRemoteDataSourceImpl
import com.obberex.mediapicker.compression.whatsapp.VideoCompressor
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.channelFlow
import media.MediaFile
import uploadstate.UploadUiState
import uploadstatus.UploadError
import uploadstatus.UploadIdle
import uploadstatus.UploadPending
import uploadstatus.UploadProgress
import uploadstatus.UploadSuccess

/** Switches of the upload pipeline ("VideoCompression", "ImageCompression"); a setting "soldenor.flag.<name>" turns one on. */
class UploadFeatureFlags(private val overrides: Map<String, Boolean> = emptyMap()) {
    fun isEnabled(name: String): Boolean =
        overrides[name] ?: System.getProperty("soldenor.flag.$name")?.toBooleanStrictOrNull() ?: false
}

/**
 * Uploads of picked media as flows of their states: images as a batch (repeated files dropped,
 * free space checked for the whole batch, partial success possible), a video on its own
 * (compressed first when the flag is on), audio and documents one by one.
 */
class AssetsRepoImpl(
    val dataSource: AssetsRemoteDataSourceImpl,
    val videoCompressor: VideoCompressor,
    val featureFlags: UploadFeatureFlags = UploadFeatureFlags(),
) {
    /** Snapshots of every image's state: first all idle, then each change, then the final list. */
    fun uploadImages(images: List<MediaFile>): Flow<List<UploadUiState>> =
        channelFlow { UploadImagesLambda(images, this@AssetsRepoImpl)(this) }
            .buffer(64, BufferOverflow.DROP_OLDEST)

    fun uploadVideo(file: MediaFile): Flow<UploadUiState> = channelFlow { uploadVideoBody(file, this@AssetsRepoImpl) }

    fun uploadAudio(file: MediaFile): Flow<UploadUiState> = uploadOne(file) { f, progress -> dataSource.uploadAudio(f, progress) }

    /** Documents one after another, as snapshots of all their states like [uploadImages]. */
    fun uploadDocuments(files: List<MediaFile>): Flow<List<UploadUiState>> = channelFlow {
        val states = files.map { UploadUiState(it, UploadIdle) }.toMutableList()
        send(states.toList())
        files.forEachIndexed { index, file ->
            uploadDocument(file).collect { state ->
                states[index] = state
                send(states.toList())
            }
        }
    }

    fun uploadDocument(file: MediaFile): Flow<UploadUiState> = uploadOne(file) { f, progress -> dataSource.uploadDocument(f, progress) }

    private fun uploadOne(
        file: MediaFile,
        upload: suspend (MediaFile, (Float) -> Unit) -> result.UploadResult,
    ): Flow<UploadUiState> = channelFlow {
        var state = UploadUiState(file, UploadIdle)
        send(state)
        state = state.copy(status = UploadPending())
        send(state)
        try {
            val result = upload(file) { progress -> trySend(state.copy(status = UploadProgress(progress))) }
            val assetId = dataSource.extractAssetId(result)
            send(
                if (result.success && assetId != null) state.copy(status = UploadSuccess, assetId = assetId)
                else state.copy(status = UploadError(result.error ?: "Upload failed", true))
            )
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (e: Exception) {
            send(state.copy(status = UploadError(e.message ?: "Upload failed", true)))
        }
    }
}
