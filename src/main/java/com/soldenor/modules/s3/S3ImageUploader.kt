package com.soldenor.modules.s3

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.timeout
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import java.util.UUID

/**
 * Uploads image bytes to the image store (an S3 bucket in production; here the API host's
 * "s3/" path, which the stub server answers) and returns the object keys, which the app then
 * attaches to a post or an album.
 * Keys read type/community/user/random.jpg, e.g. "posts/1/21/3f2a....jpg".
 */
class S3ImageUploader(private val client: HttpClient) {

    suspend fun uploadToS3(
        byteArray: ByteArray,
        userId: String,
        communityId: String,
        imageType: S3ImageType,
    ): String {
        val key = "${imageType.folder}/$communityId/$userId/${UUID.randomUUID()}.jpg"
        val response = client.put("s3/$key") {
            timeout { requestTimeoutMillis = 120_000 }
            contentType(ContentType.Image.JPEG)
            setBody(byteArray)
        }
        if (response.status != HttpStatusCode.OK) {
            throw IllegalStateException("Image upload failed: ${response.status} ${response.body<String>()}")
        }
        return key
    }

    /** Uploads each image in turn; the keys come back in the order of [buffer]. */
    suspend fun uploadListToS3(
        buffer: List<ByteArray>,
        userId: String,
        communityId: String,
        imageType: S3ImageType,
    ): List<String> = buffer.map { uploadToS3(it, userId, communityId, imageType) }
}
