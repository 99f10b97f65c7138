/*
 * Carries one page of reports with the total count and page number; absent keys decode to zero or
 * an empty list.
 */
package com.soldenor.modules.reports.daily_reports.parent.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ReportsResponse(
    val total: Int = 0,
    val currentPage: Int = 0,
    val reports: List<ReportResponse> = emptyList()
)
