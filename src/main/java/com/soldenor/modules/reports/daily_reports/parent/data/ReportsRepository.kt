package com.soldenor.modules.reports.daily_reports.parent.data

import com.soldenor.modules.reports.daily_reports.parent.data.model.ReportResponse

/** A parent's daily reports, a page (20) at a time; refresh starts again from the first page. */
interface ReportsRepository {
    /** Reports of the selected child. */
    suspend fun getReportsList(refresh: Boolean): List<ReportResponse>

    /** Reports of the child with [childId]. */
    suspend fun getReportsListByChildID(childId: String, refresh: Boolean): List<ReportResponse>
}
