/*
 * Sends GET requests for community lists and filter tags through the shared HttpClient. Each call
 * builds a new request, runs it and decodes the body into SoldeNorListResponse, so a failed
 * request or a body that can't be decoded throws to the caller.
 */
package com.soldenor.modules.community.data.source

import com.soldenor.modules.base.data.model.SoldeNorListResponse
import com.soldenor.modules.community.data.model.CommunityModel
import com.soldenor.modules.community.data.param.FilterTag
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

class CommunitiesDS(private val client: HttpClient) {
    suspend fun getCommunities(
        page: Int, perPage: Int, param: Map<String, Any>
    ): SoldeNorListResponse<CommunityModel> {
        return HttpStatement(
            HttpRequestBuilder().apply {
                url("api/v2/schools")
                parameter("page", page)
                parameter("size", perPage)
                // Filter entries are added after page and size, and parameter appends values, so a
                // filter key named page or size adds a second value instead of replacing the
                // first.
                for ((key, value) in param) parameter(key, value)
                method = HttpMethod.Get
            }, client
        ).execute().body()
    }

    /**
     * Sends the same request as getCommunities; CommunitiesRepoImp always passes page 1 here.
     */
    suspend fun getSearchCommunities(
        page: Int, perPage: Int, param: Map<String, Any>
    ): SoldeNorListResponse<CommunityModel> {
        return HttpStatement(
            HttpRequestBuilder().apply {
                url("api/v2/schools")
                parameter("page", page)
                parameter("size", perPage)
                for ((key, value) in param) parameter(key, value)
                method = HttpMethod.Get
            }, client
        ).execute().body()
    }

    /**
     * Sends no paging or filters, so the whole tag list comes back in one response.
     */
    suspend fun requestTags(): SoldeNorListResponse<FilterTag> {
        return HttpStatement(
            HttpRequestBuilder().apply {
                url("api/tags")
                method = HttpMethod.Get
            }, client
        ).execute().body()
    }
}
