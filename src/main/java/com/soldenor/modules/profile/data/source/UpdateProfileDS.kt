/*
 * Posts a user's profile edits as a multipart form with fixed field names, and revokes the session
 * to delete the account. The text fields are always sent, and an image part is added only when
 * bytes are given. Like ProfileDS, it relies on the shared client for host and body decoding, and
 * it keeps no state between calls.
 */
package com.soldenor.modules.profile.data.source

import com.soldenor.modules.usermanagement.data.model.UpdateResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.onUpload
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders

class UpdateProfileDS(private val httpClient: HttpClient) {
    /**
     * emailPhone is sent under the "email" key, so one field carries either contact form. Empty
     * strings are still sent as fields.
     */
    suspend fun updateUserInfo(
        name: String,
        emailPhone: String,
        address: String,
        guardianName: String,
        guardianPhone: String,
        imageByteArray: ByteArray?
    ): UpdateResponse {
        return httpClient.post("api/update/user") {
            val multipartFormData = MultiPartFormDataContent(formData {
                append("name", name)
                append("email", emailPhone)
                append("address", address)
                append("guardian_name", guardianName)
                append("guardian_contact", guardianPhone)
                // The part is always declared as JPEG named profile.jpg, so the bytes must already
                // be JPEG-encoded.
                // No image part when there is no new image.
                if (imageByteArray != null) append("image", imageByteArray, Headers.build {
                    append(HttpHeaders.ContentType, "image/jpeg")
                    append(HttpHeaders.ContentDisposition, "filename=\"profile.jpg\"")
                })
            })
            setBody(multipartFormData)
            // The progress listener ignores both byte counts, so no upload progress is reported
            // anywhere.
            onUpload { _, _ -> }
        }.body()
    }

    suspend fun deleteAccount() {
        // Reading the body as Unit consumes the response and discards its content.
        return httpClient.post("api/auth/revoke").body()
    }
}
