/*
 * Sends report requests through a Ktor HttpClient: creating and updating a report with an
 * AddReportParam body, fetching one report's details wrapped in SoldeNorResponse, and fetching
 * creation info for a school. The write calls read the body as Unit, so they return nothing and
 * finish only once the response has been read.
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
import io.ktor.client.request.url

class ReportDS(private val client: HttpClient) {
    suspend fun addReport(param: AddReportParam?) {
        client.post("api/reports/store") {
            setBody(param)
        }.body<Unit>()
    }

    suspend fun editReport(id: String?, param: AddReportParam?) {
        // A null id is written into the path as the text "null".
        client.put("api/reports/$id") {
            setBody(param)
        }.body<Unit>()
    }


    suspend fun getReportDetails(id: String?): SoldeNorResponse<ReportDetailsResponse> {
        return client.get("api/reports/$id").body()
    }

    suspend fun getReportsInfo(schoolId: String?): ReportCategoriesInfo {
        return client.get {
            url("api/reports/create")
            // Ktor leaves out a parameter whose value is null, so a null schoolId sends no school_id.
            parameter("school_id", schoolId)
        }.body()
    }
}
