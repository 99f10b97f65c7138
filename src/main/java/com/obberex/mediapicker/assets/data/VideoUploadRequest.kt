/*
 * Streams a video file as a multipart POST to /api/assets, reading it from a channel rather than
 * from an in-memory array, and returns a successful UploadResult holding the decoded
 * AssetUploadResponse re-encoded as JSON. Send progress is measured against the caller's
 * totalBytes and scaled into 0..0.8. Each scaled value is stored in the FloatRef holder and passed
 * to progressListener, and the listener receives 1 only after the response body decodes.
 */
package com.obberex.mediapicker.assets.data

import io.ktor.client.call.body
import io.ktor.client.plugins.onUpload
import io.ktor.client.request.forms.ChannelProvider
import io.ktor.client.request.forms.formData
import io.ktor.client.request.forms.submitFormWithBinaryData
import io.ktor.http.Headers
import kotlin.jvm.internal.Ref.FloatRef
import kotlinx.serialization.json.Json
import media.MediaFile
import result.UploadResult


class VideoUploadRequest(
    private val repository: AssetsRemoteDataSourceImpl,
    private val progressListener: (Float) -> Unit,
    private val contentLength: Long?,
    private val videoFile: MediaFile,
    private val mimeType: String,
    private val fileName: String,
    private val totalBytes: Long,
    private val progress: FloatRef,
) : suspend () -> UploadResult {

    override suspend fun invoke(): UploadResult {
        val response = repository.client.submitFormWithBinaryData(
            url = "/api/assets",
            formData = formData {
                // contentLength is given to ChannelProvider as the part size and may be null,
                // which leaves that size unknown.
                append(
                    "file",
                    // The provider opens a fresh channel each time the body is written.
                    ChannelProvider(contentLength) { videoFile.openReadChannel() },
                    Headers.build {
                        append("Content-Type", mimeType)
                        // fileName goes into the header as given, without sanitizing.
                        append("Content-Disposition", "filename=$fileName")
                    },
                )
            },
        ) {
            // The total reported by onUpload is ignored in favour of totalBytes; when totalBytes
            // is 0 or less, the fraction is fixed at 0.5, which becomes 0.4 after scaling.
            onUpload { sent, _ ->
                val progressFraction =
                    if (totalBytes > 0) (sent.toFloat() / totalBytes).coerceIn(0f, 1f) else 0.5f

                // Upload covers the first 80% of the progress range.
                // Example:
                // sent = 40MB
                // totalBytes = 50MB
                // progressFraction = 0.8
                // uploadShare = 0.64 => 64%
                val uploadShare = progressFraction * 0.8f

                progress.element = uploadShare

                progressListener(uploadShare)
            }
        }
        val resp = response.body<AssetUploadResponse>()

        // Progress jumps from at most 0.8 straight to 1 here, and nothing is reported in between;
        // a decode failure throws before this line, so 1 is never sent.
        progressListener(1f)

        return UploadResult(
            success = true,
            status = response.status.value,
            bodyJson = Json.encodeToString(AssetUploadResponse.serializer(), resp),
        )
    }
}
