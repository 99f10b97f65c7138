/*
 * Reads a school's profile and sends a join request, each as a single HTTP call on the shared
 * client.
 */
package com.soldenor.modules.community.data.source

import com.soldenor.modules.community.data.model.CommunityDetailsResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.http.appendPathSegments

class CommunityDS(private val client: HttpClient) {
    suspend fun getSchoolProfile(schoolId: String): CommunityDetailsResponse {
        return HttpStatement(
            HttpRequestBuilder().apply {
                // schoolId goes into the path text unchanged.
                url("api/school/profile/$schoolId")
                method = HttpMethod.Get
            },
            client
        ).execute().body()
    }

    suspend fun joinPortal(
        joinCode: String,
        note: String,
        userId: String
    ) {
        // The response is read as Unit, so the call waits for it and discards its content, and an
        // error still comes back as a thrown exception.
        HttpStatement(
            HttpRequestBuilder().apply {
                // The join fields are sent as query parameters of the POST, with no request body.
                url {
                    appendPathSegments("api/applications")
                }
                parameter("note", note)
                parameter("user_id", userId)
                parameter("join_code", joinCode)
                method = HttpMethod.Post
            },
            client
        ).execute().body<Unit>()
    }
}
