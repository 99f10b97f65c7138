/*
 * Handles the video side of a post through HTTP calls: it creates or fetches a hosted video entry,
 * uploads the file's bytes to that entry by PUT, and posts the attachment details back to the
 * post. uploadVideo builds its target URL from the library ID in UserDs and the guid of a
 * BunnyResponse, so a video entry must exist first. While the upload runs, progress is pushed into
 * the shared progress flow.
 */
package com.soldenor.modules.posts.data.source.upload_source

import com.soldenor.modules.posts.data.UploadVideoParam
import com.soldenor.modules.posts.data.VideoCompressModel
import com.soldenor.modules.posts.data.VideoCompressStatus
import com.soldenor.modules.user.data.source.UserDs
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.onUpload
import io.ktor.client.plugins.timeout
import io.ktor.client.request.headers
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.http.HttpMethod
import io.ktor.util.cio.readChannel
import java.io.File
import kotlinx.coroutines.flow.MutableSharedFlow
import logging.AppLogger

class VideoDS(
    private val client: HttpClient,
    private val userDs: UserDs
) {

    /**
     * Created with no replay or buffer: values emitted while nothing collects are lost, so
     * collectors must subscribe before uploadVideo starts, and a slow collector holds up the
     * upload callback.
     */
    val progress = MutableSharedFlow<VideoCompressModel>()

    suspend fun createBunnyVideos(
        endpoint: String,
        headers: Map<String, String>,
        body: Map<String, String>?
    ): BunnyResponse {
        val response = client.request(endpoint) {

            // With every timeout at Long.MAX_VALUE, a stalled request only ends when its coroutine
            // is cancelled.
            timeout {
                requestTimeoutMillis = Long.MAX_VALUE
                socketTimeoutMillis = Long.MAX_VALUE
                connectTimeoutMillis = Long.MAX_VALUE
            }
            setBody(body)
            headers {
                headers.forEach {
                    append(it.key, it.value)
                }
            }
            method = HttpMethod.Post
        }
        return response.body<BunnyResponse>()
    }

    suspend fun getBunnyVideo(
        endpoint: String, headers: Map<String, String>
    ): BunnyResponse {
        val response = client.request(endpoint) {

            timeout {
                requestTimeoutMillis = Long.MAX_VALUE
                socketTimeoutMillis = Long.MAX_VALUE
                connectTimeoutMillis = Long.MAX_VALUE
            }
            headers {
                headers.forEach {
                    append(it.key, it.value)
                }
            }
            method = HttpMethod.Get
        }

        return response.body<BunnyResponse>()
    }

    suspend fun uploadVideo(
        bunnyResponse: BunnyResponse,
        videoFile: File
    ) {
        val bunnyCredentials = userDs.getBunnyCredentials()
        // Read once before sending and used as the progress denominator; an empty file gives 0
        // here and a NaN fraction.
        val length = videoFile.length()

        client.request("https://video.bunnycdn.com/library/${bunnyCredentials.libraryID}/videos/${bunnyResponse.guid}") {

            timeout {
                requestTimeoutMillis = Long.MAX_VALUE
                socketTimeoutMillis = Long.MAX_VALUE
                connectTimeoutMillis = Long.MAX_VALUE
            }
            // The file is streamed from a channel instead of being read fully into memory.
            setBody(videoFile.readChannel())
            // With 2,500,000 of 10,000,000 bytes sent, this emits a fraction of 0.25, a sent size
            // of 2.5 and a total of 10.0, using 1,000,000 bytes per megabyte.
            onUpload { bytesSentTotal, _ ->
                AppLogger.log("VideoUploadSent $bytesSentTotal bytes from $length")
                // sizes are reported in megabytes, rounded to one decimal
                progress.emit(
                    VideoCompressModel(
                        "",
                        "",
                        VideoCompressStatus.UPLOADING,
                        bytesSentTotal.toFloat() / length,
                        Math.round((bytesSentTotal.toFloat() / 1000000) * 10.0) / 10.0,
                        Math.round((length.toFloat() / 1000000) * 10.0) / 10.0
                    )
                )
            }
            headers {
                append("AccessKey", bunnyCredentials.accessKey)
            }
            method = HttpMethod.Put
        }.body<Unit>()
    }

    suspend fun confirmVideoUploaded(
        postID: String,
        param: UploadVideoParam?
    ) {
        // body<Unit>() waits for the response and throws away its content.
        client.request("api/posts/$postID/attachment") {

            timeout {
                requestTimeoutMillis = Long.MAX_VALUE
                socketTimeoutMillis = Long.MAX_VALUE
                connectTimeoutMillis = Long.MAX_VALUE
            }
            setBody(param)
            method = HttpMethod.Post
        }.body<Unit>()
    }
}
