package com.soldenor.modules.reports.details.data

import com.soldenor.modules.reports.details.data.model.ReportDetailsResponse

/** One daily report with all its details (GET api/reports/{id}). */
interface ReportDetailsRepository {
    suspend fun getReportDetails(reportId: String): ReportDetailsResponse
}
