/*
 * Fetches one page of applications with a GET to a relative path, so the base address must come
 * from the client's setup, and decodes the response body into a list response.
 */
package com.soldenor.modules.community.data.source

import com.soldenor.modules.base.data.model.SoldeNorListResponse
import com.soldenor.modules.community.data.model.ApplicationModel
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

class ApplicationsDS(private val client: HttpClient) {
    suspend fun getApplications(
        page: Int,
        perPage: Int
    ): SoldeNorListResponse<ApplicationModel> {
        return HttpStatement(
            HttpRequestBuilder().apply {
                url("api/schools/applications")
                parameter("page", page)
                // The page length goes out as size, the same name CommunitiesDS uses for its
                // per-page count.
                parameter("size", perPage)
                method = HttpMethod.Get
            },
            client
        ).execute().body()
    }
}
