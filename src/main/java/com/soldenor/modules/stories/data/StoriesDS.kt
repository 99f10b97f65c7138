/*
 * Sends a school's story requests to relative API paths on the injected Ktor client. An image
 * upload is posted as a one-part multipart form, and a deletion is also sent, with each response
 * decoded by body().
 */
package com.soldenor.modules.stories.data

import com.soldenor.modules.base.data.model.SoldeNorResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.onUpload
import io.ktor.client.request.delete
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders

class StoriesDataSource(val httpClient: HttpClient) {

    suspend fun addStory(schoolId: String, image: ByteArray): SoldeNorResponse<Story> {
        return httpClient.post("api/schools/${schoolId}/stories"){
            setBody(
                MultiPartFormDataContent(
                    formData {
                        // The part is named file and is always labeled story.png, whatever format
                        // the bytes are.
                        append("file", image, Headers.build {
                            append(HttpHeaders.ContentDisposition, "filename=\"story.png\"")
                        })
                    }
                )
            )
            // Registers an upload progress listener that ignores every callback.
            onUpload { _, _ -> }
        }.body()
    }

    suspend fun deleteStory(schoolId: String, storyId: String) {
        return httpClient.delete("api/schools/${schoolId}/stories/${storyId}").body()
    }

}
