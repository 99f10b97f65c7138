/*
 * Requests one page of a teacher's daily reports for a school and decodes the reply directly as
 * ReportsResponse, with no SoldeNorResponse wrapper to unwrap.
 */
package com.soldenor.modules.reports.daily_reports.teacher.data

import com.soldenor.modules.reports.daily_reports.parent.data.model.ReportsResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.url

class TeacherDailyReportsDS(private val client: HttpClient) {
    suspend fun getReportsList(
        teacherId: String,
        schoolId: String,
        page: Int,
        size: Int
    ) = client.get {
        url("api/V2/reports/teacher/$teacherId")
        parameter("school_id", schoolId)
        // Page and size pass through unchanged; the repository sends 1-based pages of 20.
        parameter("page", page)
        parameter("size", size)
    }.body<ReportsResponse>()
}
