package app.upload

import io.ktor.client.HttpClient
import io.ktor.client.content.ProgressListener
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.onUpload
import io.ktor.client.plugins.timeout
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess

/**
 * Sends a file's bytes to an upload address the video host handed out (a signed URL, so no app
 * headers), reporting progress to [listener].
 */
class UploadService(
    private val client: HttpClient = HttpClient(OkHttp) { install(HttpTimeout) },
) {
    suspend fun put(url: String, bytes: ByteArray, listener: ProgressListener) {
        val response = client.put(url) {
            // A long video on a slow line: no request limit.
            timeout { requestTimeoutMillis = Long.MAX_VALUE }
            contentType(ContentType.parse("video/mp4"))
            setBody(bytes)
            onUpload(listener)
        }
        if (!response.status.isSuccess()) throw UploadFailed(response.status.value, "Upload refused: ${response.status}")
    }

    class UploadFailed(val code: Int, message: String) : Exception(message)
}
