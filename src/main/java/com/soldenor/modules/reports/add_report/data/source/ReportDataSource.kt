/*
 * Maps each report operation to one HTTP call on the injected Ktor client, using paths relative to
 * whatever base the client is set up with. Creating a report posts the AddReportParam as the
 * request body and editing one puts it. Both decode the reply as Unit, so callers get no server
 * data back. Reads use GET and decode typed bodies.
 */
package com.soldenor.modules.reports.add_report.data.source

import com.soldenor.modules.base.data.model.SoldeNorResponse
import com.soldenor.modules.reports.add_report.data.model.AddReportParam
import com.soldenor.modules.reports.add_report.data.model.ReportCategoriesInfo
import com.soldenor.modules.reports.details.data.model.ReportDetailsResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody

class ReportDataSource(private val client: HttpClient) {
    suspend fun addReport(
        param: AddReportParam
    ) = client.post("api/reports/store") {
        setBody(param)
    }.body<Unit>()

    suspend fun editReport(
        id: String,
        param: AddReportParam
    ) = client.put("api/reports/$id") {
        setBody(param)
    }.body<Unit>()

    /**
     * Unlike the create-info call below, this reply comes wrapped in SoldeNorResponse.
     */
    suspend fun getReportDetails(
        reportId: String
    ) = client.get("api/reports/$reportId")
        .body<SoldeNorResponse<ReportDetailsResponse>>()

    /**
     * The school id goes as the school_id query parameter, and the response is decoded straight
     * into ReportCategoriesInfo without the SoldeNorResponse wrapper.
     */
    suspend fun getReportsInfo(schoolId: String) =
        client.get("api/reports/create") {
            parameter("school_id", schoolId)
        }.body<ReportCategoriesInfo>()
}
