/*
 * Wraps a Ktor HttpClient to call the gallery endpoints: it lists galleries by type, teacher or
 * event, pages a child's images, fetches one gallery, creates galleries, and uploads or deletes
 * gallery images. Each method builds one request on a relative path and turns the response into
 * its declared return type with body(). The methods share no state besides the client, so they can
 * be called in any order.
 */
package com.soldenor.modules.gallery.data.source

import com.soldenor.core.extensions.appendImageFormPart
import com.soldenor.modules.base.data.model.SoldeNorListResponse
import com.soldenor.modules.base.data.model.SoldeNorResponse
import com.soldenor.modules.gallery.data.model.GalleryResponse
import com.soldenor.modules.gallery.data.model.ImageModel
import com.soldenor.modules.gallery.data.model.ImageSuccessResponse
import com.soldenor.modules.gallery.presentation.param.GalleryParam
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.onUpload
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import java.io.File
import kotlinx.serialization.Serializable
import mapping.toHashMap
import tr.a_2

class GalleryDS(private val client: HttpClient) {
    /**
     * Gets a list of galleries
     */
    suspend fun getGalleries(
        type: String,
        id: String,
        page: Int,
        size: Int
    ): SoldeNorListResponse<GalleryResponse> {
        // The three gallery list methods call this same endpoint and differ only in their query
        // filters. Here page and size are sent as given, with no range check.
        return client.get("api/gallery") {
            parameter("gallery_type", type)
            parameter("gallery_type_id", id)
            // pagination
            parameter("page", page)
            parameter("size", size)
        }.body()
    }

    /**
     * Gets a list of galleries
     */
    suspend fun getEventGallery(
        type: String,
        id: String
    ): SoldeNorListResponse<GalleryResponse> {
        // Sends only the type and id pair, with no page or size parameters.
        return client.get("api/gallery") {
            parameter("gallery_type", type)
            parameter("gallery_type_id", id)
        }.body()
    }
    suspend fun getTeacherGalleries(
        teacherId: String,
        type: String
    ): SoldeNorListResponse<GalleryResponse> {
        // Filters by teacher_id together with the type, without gallery_type_id.
        return client.get("api/gallery") {
            parameter("teacher_id", teacherId)
            parameter("gallery_type", type)
        }.body()
    }

    suspend fun getChildImages(
        childId: String,
        date: String,
        page: Int,
        size: Int
    ): SoldeNorListResponse<ImageModel> {
        return client.get("api/children/${childId}/images") {
            // The date is passed through as a plain string, and its format is not checked here.
            parameter("date", date)
            parameter("page", page)
            parameter("size", size)
        }.body()
    }

    suspend fun getGalleryImages(galleryId: String): SoldeNorResponse<GalleryResponse> {
        return client.get("api/gallery/${galleryId}").body()
    }

    suspend fun uploadImage(image: File?, galleryId: String): ImageSuccessResponse {
        return client.post("api/gallery/${galleryId}/items") {
            setBody(
                MultiPartFormDataContent(formData {
                    // When image is null, the form has no parts, but the POST is still sent with
                    // an empty multipart body.
                    if (image != null) {
                        appendImageFormPart(image, "files[]")
                    }
                })
            )
            // Called as the body is sent. In Ktor, contentLength is nullable and is null when the
            // total size is unknown.
            onUpload { bytesSentTotal, contentLength ->
                a_2.a.a("Sent $bytesSentTotal bytes from $contentLength")
            }
        }.body()
    }

    suspend fun createGallery(param: GalleryParam): SoldeNorResponse<GalleryResponse> {
        val paramMap = param.toHashMap()
        return client.post("api/gallery") {
            setBody(
                MultiPartFormDataContent(formData {
                    // Every map entry becomes a text form field, and each value is sent as its
                    // toString() text.
                    paramMap.forEach { append(it.key, it.value.toString()) }
                })
            )
        }.body()
    }

    suspend fun deleteImages(galleryId: String, itemId: List<String>) {
        client.delete("api/gallery/${galleryId}/items"){
            // The body is the serialized DeleteImagesParam, so the item ids go inside an ids list
            // rather than in the URL.
            setBody(DeleteImagesParam(itemId))
        }.body<Unit>()
    }

    @Serializable
    private data class DeleteImagesParam(val ids: List<String>)
}
