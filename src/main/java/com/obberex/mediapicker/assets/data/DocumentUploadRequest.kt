/*
 * Uploads in-memory document bytes as a single multipart "file" part in a POST to /api/assets, and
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
import result.UploadResult

class DocumentUploadRequest(
    private val repository: AssetsRemoteDataSourceImpl,
    private val onProgress: (Float) -> Unit,
    private val bytes: ByteArray,
    private val mimeType: String,
    private val fileName: String,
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
                        // The caller's fileName goes into the header unchanged, without
                        // sanitizing.
                        append("Content-Disposition", "filename=" + fileName)
                    },
                )
            },
        ) {
            // The fraction is sent over total, clamped to 0..1; for example, 1 of 4 MB gives 0.25.
            // A null or zero total reports a fixed 0.5.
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
