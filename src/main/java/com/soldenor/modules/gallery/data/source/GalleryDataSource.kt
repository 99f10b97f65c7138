package com.soldenor.modules.gallery.data.source

import com.soldenor.modules.base.data.model.SoldeNorListResponse
import com.soldenor.modules.base.data.model.SoldeNorResponse
import com.soldenor.modules.gallery.data.model.GalleryResponse
import com.soldenor.modules.gallery.data.model.ImageModel
import com.soldenor.modules.gallery.data.model.ImageSuccessResponse
import com.soldenor.modules.gallery.presentation.param.GalleryParam
import com.soldenor.modules.s3.S3ImageType
import com.soldenor.modules.s3.S3ImageUploader
import com.soldenor.modules.user.data.source.UserDataStore
import encoding.FormEncoder
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.plugins.timeout
import io.ktor.client.request.delete
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import kotlin.random.Random
import keyevent.CommunityMapper
import app.config2.DeleteChildImagesParam as CartEntity
import app.config2.DeleteImagesParam as DeleteItemsBlock

/**
 * Remote calls for galleries and child images. Image uploads go either straight to the API as
 * multipart parts or through S3, depending on a feature flag.
 */
class GalleryDataSource(
    private val client: HttpClient,
    private val userDataSource: UserDataStore,
    private val s3Uploader: S3ImageUploader
) {

    suspend fun createGallery(galleryParam: GalleryParam): SoldeNorResponse<GalleryResponse> {
        return client.post {
            url("api/gallery")
            // The param is flattened into string pairs, and each pair becomes its own form field.
            val map: Map<String, String> =
                FormEncoder.encode(GalleryParam.serializer(), galleryParam)
            setBody(MultiPartFormDataContent(formData {
                map.forEach {
                    append(it.key, it.value)
                }
            }))
        }.body()
    }

    suspend fun uploadImages(
        id: String,
        images: List<ByteArray>
    ): ImageSuccessResponse {

        // The flag is read on every call, so a change takes effect at the next upload.
        val s3ImageFeatureAvailable =
            CommunityMapper.isFeatureEnabled("ANDROID_AWS_GALLERY_IMAGE_FEATURE")

        // With the feature on, images go to S3 first and only their links are sent
        if (s3ImageFeatureAvailable) {
            return uploadImageWithS3(id, images)
        }

        return client.post {
            url("api/gallery/$id/items")
            timeout {
                // Every image goes in one multipart request, so the request timeout is lifted for
                // this call only.
                requestTimeoutMillis = HttpTimeoutConfig.INFINITE_TIMEOUT_MS
            }
            setBody(MultiPartFormDataContent(formData {
                images.forEach {
                    append(
                        key = "image",
                        value = it,
                        headers = Headers.build {
                            // Each part gets a filename such as "417-image.jpg", with a random
                            // number from 1 to 999.
                            append(HttpHeaders.ContentDisposition, "filename=${Random.nextInt(1, 1000)}-image.jpg")
                        }
                    )
                }
            }))
        }.body()
    }

    suspend fun uploadImageWithS3(
        id: String,
        images: List<ByteArray>
    ): ImageSuccessResponse {
        // The current user and nursery IDs are passed to the S3 upload together with the image
        // type.
        val currentUserId = userDataSource.getCurrentUserWithEmpty().id
        val communityId = userDataSource.getCurrentNurseryWithEmpty().id


        val uploadedImageUrls = s3Uploader.uploadListToS3(
            buffer = images,
            userId = currentUserId,
            communityId = communityId,
            imageType = S3ImageType.GALLERY
        )

        // The album is sent only the URLs that the S3 uploader returns, not the image bytes.
        return attachImagesLinksToAlbum(id, uploadedImageUrls)
    }

    suspend fun attachImagesLinksToAlbum(
        id: String,
        images: List<String>
    ): ImageSuccessResponse {
        return client.post {
            url("api/V2/gallery/$id/items")
            setBody(MultiPartFormDataContent(formData {
                images.forEach {
                    append(
                        key = "image[${images.indexOf(it)}]",
                        value = it,
                    )
                }
            }))
        }.body()
    }

    suspend fun getGalleries(
        galleryType: String?,
        galleryTypeId: String?,
        teacherId: String?,
        title: String?,
        page: Int,
        size: Int
    ): SoldeNorListResponse<GalleryResponse> {
        return client.get {
            url("api/V2/gallery")
            parameter("gallery_type", galleryType)
            parameter("gallery_type_id", galleryTypeId)
            parameter("page", page)
            parameter("size", size)
            parameter("teacher_id", teacherId)
            parameter("title", title)
        }.body()
    }

    suspend fun getGalleryImages(galleryId: String): SoldeNorResponse<GalleryResponse> {
        return client.get {
            url("api/gallery/$galleryId")
        }.body()
    }

    suspend fun getEventGallery(
        galleryType: String,
        galleryTypeId: String
    ): SoldeNorListResponse<GalleryResponse> {
        return client.get {
            url("api/V2/gallery")
            parameter("gallery_type", galleryType)
            parameter("gallery_type_id", galleryTypeId)
            // Only the first page is fetched, so at most 100 galleries come back.
            parameter("page", 1)
            parameter("size", 100)
        }.body()
    }

    suspend fun deleteImages(galleryId: String, items: ArrayList<String>) {
        return client.delete {
            url("api/gallery/$galleryId/items")
            setBody(DeleteItemsBlock(items))
        }.body()
    }

    suspend fun deleteChildImages(galleryId: String, items: ArrayList<String>) {
        return client.delete {
            url("api/children/$galleryId/images")
            setBody(CartEntity(items))
        }.body()
    }

    suspend fun getChildImages(
        childId: String,
        date: String,
        page: Int,
        size: Int
    ): SoldeNorListResponse<ImageModel> {
        return client.get {
            url("api/children/$childId/images")
            parameter("date", date)
            parameter("page", page)
            parameter("size", size)
        }.body()
    }
}
