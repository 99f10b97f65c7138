/*
 * Wraps the HTTP calls that create, edit and delete posts and their image attachments, all through
 * one injected Ktor client using relative paths. Image upload has two paths, chosen by a feature
 * flag. In one, the bytes go to S3 tagged with the current user's and nursery's ids, and the
 * returned key is then posted to the V2 attachment endpoint. In the other, the raw bytes go as a
 * multipart file to the older endpoint.
 */
package com.soldenor.modules.posts.data.source

import com.soldenor.modules.base.data.model.SoldeNorResponse
import com.soldenor.modules.gallery.data.model.ImageSuccessResponse
import com.soldenor.modules.posts.data.model.PostModel
import com.soldenor.modules.posts.data.model.PostParam
import com.soldenor.modules.s3.S3ImageType
import com.soldenor.modules.s3.S3ImageUploader
import com.soldenor.modules.user.data.source.UserDataStore
import keyevent.CommunityMapper
import encoding.FormEncoder
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.onUpload
import io.ktor.client.request.delete
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders

internal class PostDataSource(
    private val client: HttpClient,
    private val userDataSource: UserDataStore,
    private val s3DataSource: S3ImageUploader
) {

    suspend fun attachPostImageToPost(imageName: String, postId: String): ImageSuccessResponse =
        client.post("api/V2/posts/$postId/attachment") {
            // Only the S3 key is sent, as plain text in two form fields; no file bytes travel in
            // this request.
            setBody(MultiPartFormDataContent(formData {
                append("image", imageName)
                append("imageFileName", imageName)
            }))
            onUpload { _, _ -> }
        }.body()

    suspend fun createPost(param: PostParam): SoldeNorResponse<PostModel> {
        // Each entry of the encoded map becomes one multipart form field, so the server receives
        // the post as form data rather than JSON.
        val map = FormEncoder.encode(PostParam.serializer(), param)
        return client.post("api/posts") {
            setBody(MultiPartFormDataContent(formData { map.forEach { (key, value) -> append(key, value) } }))
        }.body()
    }

    suspend fun deletePost(postId: String) {
        return client.delete("api/posts/$postId").body<Unit>()
    }

    suspend fun deletePostMedia(postId: String, attachmentId: String) {
        return client.delete("api/posts/$postId/attachment/$attachmentId").body()
    }

    suspend fun editPost(postId: String, param: PostParam) {
        return client.put("api/posts/$postId") {
            // Unlike createPost, the param object is set as the body directly, so its encoding
            // depends on how the client is configured.
            setBody(param)
        }.body<Unit>()
    }

    // Uploads the image to S3 first, then attaches the returned key to the post.
    suspend fun uploadImageWithAWS(
        postId: String,
        byteArray: ByteArray
    ): ImageSuccessResponse {
        val key = s3DataSource.uploadToS3(
            byteArray = byteArray,
            userId = userDataSource.getCurrentUserWithEmpty().id,
            communityId = userDataSource.getCurrentNurseryWithEmpty().id,
            S3ImageType.POST
        )
        // The S3 key becomes imageName for the attach call.
        return attachPostImageToPost(key, postId)
    }

    suspend fun uploadInstaImage(
        imageName: String,
        postId: String,
        byteArray: ByteArray
    ): ImageSuccessResponse {
        // While the flag is on, imageName is ignored and only postId and the bytes are used.
        return if (CommunityMapper.isFeatureEnabled("ANDROID_AWS_POST_IMAGE_FEATURE")) {
            uploadImageWithAWS(postId, byteArray)
        } else client.post("api/posts/$postId/attachment") {
            setBody(MultiPartFormDataContent(formData {
                // The bytes go as a file part, and imageName is supplied only as the filename in
                // Content-Disposition.
                append("image", byteArray, Headers.build {
                    append(HttpHeaders.ContentDisposition, "filename=\"$imageName\"")
                })
            }))
            onUpload { _, _ -> }
        }.body()
    }
}
