/*
 * Sends the confirmation requests that tell the server where a hosted video now lives, for a
 * child, a gallery or a post picked by referID. Each call posts to a path built from referID with
 * a 60-second request timeout and reads an empty body. The child and gallery calls wrap src and
 * thumbnail in their own body types, while the post call sends the whole param.
 */
package com.soldenor.modules.posts.data.source.upload_source

import confirmupload.ConfirmingUploadParam
import gallery.GalleryItemsUpload
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.timeout
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import app.upload.ConfirmChildVideoUpload

class ConfirmVideoUploadDataSource(private val client: HttpClient) {

    suspend fun confirmChildVideoUploaded(copyParams: ConfirmingUploadParam) {
        // A null src returns from the whole function before any request is made, and a null
        // thumbnail is sent as an empty string; the gallery call below does the same.
        val param = ConfirmChildVideoUpload(
            videoUrl = copyParams.src ?: return,
            thumbnail = copyParams.thumbnail ?: ""
        )
        client.post("api/children/${copyParams.referID}/image") {
            timeout {
                requestTimeoutMillis = 60_000
            }
            setBody(param)
        }.body<Unit>()
    }

    suspend fun confirmGalleryVideoUploaded(copyParams: ConfirmingUploadParam) {
        val param = GalleryItemsUpload(
            items = listOf(copyParams.src ?: return),
            cover = copyParams.thumbnail ?: ""
        )
        client.post("api/gallery/${copyParams.referID}/items") {
            timeout {
                requestTimeoutMillis = 60_000
            }
            setBody(param)
        }.body<Unit>()
    }

    suspend fun confirmPostVideoUploaded(copyParams: ConfirmingUploadParam) {
        client.post("api/posts/${copyParams.referID}/attachment") {
            timeout {
                requestTimeoutMillis = 60_000
            }
            setBody(copyParams)
        }.body<Unit>()
    }
}
