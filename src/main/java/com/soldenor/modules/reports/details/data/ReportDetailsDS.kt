/*
 * Calls the report endpoints used by the details screen: one GET that reads a report, and three
 * writes (comment, rating, delete) that decode the reply as Unit, so they return nothing to the
 * caller. Reading and deleting share the same path, so only the HTTP method separates them.
 */
package com.soldenor.modules.reports.details.data

import com.soldenor.modules.base.data.model.SoldeNorResponse
import com.soldenor.modules.reports.daily_reports.parent.data.model.ParentCommentParam
import com.soldenor.modules.reports.details.data.model.ReportDetailsResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.request.url

class ReportDetailsDS(private val client: HttpClient) {
    /**
     * The result comes wrapped in SoldeNorResponse; the repository unwraps its data.
     */
    suspend fun getReportDetails(reportId: String) = client.get {
        url("api/reports/$reportId")
    }.body<SoldeNorResponse<ReportDetailsResponse>>()

    suspend fun sendParentComment(reportId: String, parentComment: ParentCommentParam?) {
        client.put {
            // The report id goes in the path, while the whole comment param, including its own
            // fields, travels as the request body.
            url("api/reports/$reportId/parent/comment")
            setBody(parentComment)
        }.body<Unit>()
    }

    suspend fun sendParentSatisfaction(reportId: String, rate: String) {
        client.post {
            url("api/reports/$reportId/rate")
            // The rate is sent as a query parameter, not in a body.
            parameter("rate", rate)
        }.body<Unit>()
    }

    suspend fun deleteReport(reportId: String) {
        client.delete {
            url("api/reports/$reportId")
        }.body<Unit>()
    }
}
