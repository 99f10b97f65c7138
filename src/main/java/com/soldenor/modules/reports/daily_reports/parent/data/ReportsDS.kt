/*
 * Fetches one page of a child's reports with a Ktor GET and decodes the response body as a
 * ReportsResponse.
 */
package com.soldenor.modules.reports.daily_reports.parent.data

import com.soldenor.modules.reports.daily_reports.parent.data.model.ReportsResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter

class ReportsRemoteDataSource(private val client: HttpClient) {
    suspend fun getReportsList(childID: String, page: Int, size: Int): ReportsResponse {

        return client.get("api/V2/reports/child/$childID") {
            // Passed through unchanged; the repository asks for pages from 1 with size 20.
            parameter("page", page)
            parameter("size", size)
        }.body()
    }

}
