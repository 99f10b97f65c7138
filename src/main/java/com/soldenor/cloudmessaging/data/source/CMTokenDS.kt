/*
 * Sends a user update as a multipart form POST to api/update/user: each non-null entry of the
 * parameter's map becomes a text field through toString, and the reply body is deserialized into
 * UpdateResponse.
 */
package com.soldenor.cloudmessaging.data.source

import com.soldenor.modules.profile.data.model.UpdateUserParam
import com.soldenor.modules.usermanagement.data.model.UpdateResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import mapping.toMap

class CMTokenDS(private val client: HttpClient) {

    suspend fun updateToken(updateUserParam: UpdateUserParam): UpdateResponse {
        val response = client.post("api/update/user") {
            setBody(
                MultiPartFormDataContent(
                    formData {
                        // Null values are dropped here, so those keys are left out rather than
                        // sent as the text "null".
                        updateUserParam.toMap()
                            .filterValues { it != null }
                            .forEach {
                                append(it.key, it.value.toString())
                            }
                    },
                ),
            )
        }
        return response.body<UpdateResponse>()
    }
}
