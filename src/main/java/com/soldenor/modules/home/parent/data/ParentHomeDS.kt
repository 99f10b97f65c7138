/*
 * Fetches the parent home data for one child with a GET request to api/home.
 */
package com.soldenor.modules.home.parent.data

import com.soldenor.modules.base.data.model.SoldeNorResponse

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter

class ParentHomeDS(
    private val client: HttpClient,
) {
    suspend fun getHomeData(childId: String): SoldeNorResponse<ParentHomeData> {
        return client.get("api/home") {
            // child_id is sent as a query parameter, and the body is decoded as a SoldeNorResponse
            // wrapping ParentHomeData.
            parameter("child_id", childId)
        }.body<SoldeNorResponse<ParentHomeData>>()
    }
}
