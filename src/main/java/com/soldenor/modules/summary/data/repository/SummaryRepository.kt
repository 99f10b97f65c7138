/*
 * One GET per summary, unwrapped from the SoldeNorResponse envelope.
 */
package com.soldenor.modules.summary.data.repository

import com.soldenor.modules.base.data.model.SoldeNorResponse
import com.soldenor.modules.summary.data.model.DailySummary
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter

/** A child's daily summary. */
class SummaryRepository(private val client: HttpClient) {

    /** The summary of [childId]'s day [date] ("yyyy-MM-dd"). */
    suspend fun getSummary(childId: String, date: String): DailySummary =
        client.get("api/children/$childId/summary") {
            // The day is sent as the date query parameter, not as part of the path.
            parameter("date", date)
        }.body<SoldeNorResponse<DailySummary>>().data
}
