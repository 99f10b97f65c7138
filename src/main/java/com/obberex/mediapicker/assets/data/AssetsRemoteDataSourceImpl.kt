package com.obberex.mediapicker.assets.data

import com.obberex.core.image.MediaType
import com.obberex.mediapicker.upload.isNetworkError
import io.ktor.client.HttpClient
import kotlinx.coroutines.delay
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import logging.Logger
import media.MediaFile
import network.ConnectedStatus
import network.ConnectivityMonitor
import result.UploadResult
import java.io.File
import kotlin.jvm.internal.Ref.FloatRef

/** The server's answer to POST api/assets: the stored asset. */
@Serializable
data class AssetUploadResponse(val data: AssetData? = null, val message: String? = null)

@Serializable
data class AssetData(
    val id: JsonElement? = null,
    val url: String? = null,
    val type: String? = null,
    @SerialName("thumbnail_url") val thumbnailUrl: String? = null,
    val size: Long? = null,
)

/**
 * Sends media files to the server (POST api/assets, one multipart "file" part each). A failed
 * attempt is retried up to three times with a growing pause when it failed on the network, once
 * the device is online again; any other failure ends the upload at once.
 */
class AssetsRemoteDataSourceImpl(
    val client: HttpClient,
    val connectivity: ConnectivityMonitor,
) {
    suspend fun uploadImage(file: MediaFile, onProgress: (Float) -> Unit): UploadResult {
        val progress = FloatRef()
        val bytes = File(file.path).readBytes()
        return withRetry(ImageNetworkErrorCheck, ImageRetryLogger(progress)) {
            ImageUploadRequest(this, onProgress, bytes, mimeTypeOf(file), file, progress)()
        }
    }

    suspend fun uploadAudio(file: MediaFile, onProgress: (Float) -> Unit): UploadResult {
        val progress = FloatRef()
        val bytes = File(file.path).readBytes()
        return withRetry(AudioNetworkErrorCheck, AudioRetryLogger(progress)) {
            AudioUploadRequest(this, onProgress, bytes, mimeTypeOf(file), file, progress)()
        }
    }

    suspend fun uploadDocument(file: MediaFile, onProgress: (Float) -> Unit): UploadResult {
        val progress = FloatRef()
        val bytes = File(file.path).readBytes()
        return withRetry(DocumentNetworkErrorCheck, DocumentRetryLogger(progress)) {
            DocumentUploadRequest(this, onProgress, bytes, mimeTypeOf(file), sanitizeName(file.name), progress)()
        }
    }

    /** Streams the video from disk; upload counts for 80 % of the progress, the answer for the rest. */
    suspend fun uploadVideo(file: MediaFile, onProgress: (Float) -> Unit): UploadResult {
        val progress = FloatRef()
        val length = File(file.path).length()
        return withRetry(VideoNetworkErrorCheck, VideoRetryLogger(progress)) {
            VideoUploadRequest(this, onProgress, length, file, mimeTypeOf(file), sanitizeName(file.name), length, progress)()
        }
    }

    suspend fun uploadFile(file: MediaFile, onProgress: (Float) -> Unit): UploadResult = when (file.mediaType) {
        MediaType.IMAGE -> uploadImage(file, onProgress)
        MediaType.VIDEO, MediaType.RECORD_VIDEO -> uploadVideo(file, onProgress)
        MediaType.AUDIO, MediaType.RECORD_AUDIO -> uploadAudio(file, onProgress)
    }

    /** The asset id in the server's answer, or null when there is none. */
    fun extractAssetId(result: UploadResult): String? {
        val body = result.bodyJson ?: return null
        val response = runCatching { json.decodeFromString(AssetUploadResponse.serializer(), body) }.getOrNull() ?: return null
        return (response.data?.id as? JsonPrimitive)?.contentOrNull?.takeIf { it.isNotBlank() }
    }

    /** The stored asset's URL in the server's answer, or null. */
    fun extractAssetUrl(result: UploadResult): String? {
        val body = result.bodyJson ?: return null
        return runCatching { json.decodeFromString(AssetUploadResponse.serializer(), body) }.getOrNull()?.data?.url
    }

    private suspend fun withRetry(
        shouldRetry: (Exception) -> Boolean,
        onRetry: suspend (Int, Long, Exception) -> Unit,
        block: suspend () -> UploadResult,
    ): UploadResult {
        var attempt = 0
        var pause = INITIAL_DELAY_MS
        while (true) {
            try {
                return block()
            } catch (e: kotlinx.coroutines.CancellationException) {
                throw e
            } catch (e: Exception) {
                attempt++
                if (attempt >= MAX_ATTEMPTS || !shouldRetry(e)) throw e
                onRetry(attempt, pause, e)
                delay(pause)
                // Waits (up to a minute) for the connection to come back before trying again.
                var waited = 0L
                while (connectivity.currentStatus() !is ConnectedStatus && waited < 60_000L) {
                    delay(1_000L)
                    waited += 1_000L
                }
                pause *= 2
            }
        }
    }

    companion object {
        private const val MAX_ATTEMPTS = 3
        private const val INITIAL_DELAY_MS = 1_000L
        private val json = Json { ignoreUnknownKeys = true; isLenient = true }

        /** A file name safe for the Content-Disposition header: letters, digits, dot, dash, underscore. */
        fun sanitizeName(name: String): String {
            val clean = name.substringAfterLast('/').replace(Regex("[^A-Za-z0-9._-]"), "_")
            return clean.ifBlank { "file" }
        }

        fun mimeTypeOf(file: MediaFile): String {
            val extension = file.path.substringBefore('?').substringAfterLast('.', "").lowercase()
            return android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: when (file.mediaType) {
                MediaType.IMAGE -> "image/jpeg"
                MediaType.VIDEO, MediaType.RECORD_VIDEO -> "video/mp4"
                MediaType.AUDIO, MediaType.RECORD_AUDIO -> "audio/mp4"
            }
        }
    }
}
