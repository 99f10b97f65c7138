/*
 * Uploads in-memory audio bytes as a single multipart "file" part in a POST to /api/assets, and
 * wraps the decoded AssetUploadResponse, re-encoded to JSON, in a successful UploadResult. While
 * sending, each progress value is stored in the FloatRef holder first and then passed to
 * onProgress; 1 is reported only after the response body has decoded.
 */
package com.obberex.mediapicker.assets.data

import io.ktor.client.call.body
import io.ktor.client.plugins.onUpload
import io.ktor.client.request.forms.formData
import io.ktor.client.request.forms.submitFormWithBinaryData
import io.ktor.http.Headers
import kotlin.jvm.internal.Ref.FloatRef
import kotlinx.serialization.json.Json
import media.MediaFile
import result.UploadResult

class AudioUploadRequest(
    private val repository: AssetsRemoteDataSourceImpl,
    private val onProgress: (Float) -> Unit,
    private val bytes: ByteArray,
    private val mimeType: String,
    private val audioFile: MediaFile,
    private val progress: FloatRef,
) : suspend () -> UploadResult {
    override suspend fun invoke(): UploadResult {
        val response = repository.client.submitFormWithBinaryData(
            url = "/api/assets",
            formData = formData {
                append(
                    "file",
                    bytes,
                    Headers.build {
                        append("Content-Type", mimeType)
                        // The audio file's name goes through sanitizeName before it is placed in
                        // the header.
                        append("Content-Disposition", "filename=" + AssetsRemoteDataSourceImpl.sanitizeName(audioFile.name))
                    },
                )
            },
        ) {
            // The fraction is sent over total, clamped to 0..1; for example, 3000 of 4000 bytes
            // gives 0.75. A null or zero total reports a fixed 0.5.
            onUpload { sent, total ->
                progress.element =
                    if (total != null && total > 0) (sent.toFloat() / total).coerceIn(0f, 1f) else 0.5f
                onProgress(progress.element)
            }
        }
        // If decoding throws, the exception leaves invoke and 1 is never reported.
        val resp = response.body<AssetUploadResponse>()
        onProgress(1f)
        return UploadResult(
            success = true,
            status = response.status.value,
            bodyJson = Json.encodeToString(AssetUploadResponse.serializer(), resp),
        )
    }
}
