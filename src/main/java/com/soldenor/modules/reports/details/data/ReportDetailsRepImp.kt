/*
 * Hands report calls to ReportDetailsDS and turns each completed write into a value for the
 * caller: the sent comment, the rate, or true after a delete. Nothing here catches exceptions, so
 * a failed request reaches the caller.
 */
package com.soldenor.modules.reports.details.data

import com.soldenor.modules.reports.daily_reports.parent.data.model.ParentCommentParam

class ReportDetailsRepImp(private val dataSource: ReportDetailsDS) : ReportDetailsRepository {
    override suspend fun getReportDetails(reportId: String) =
        dataSource.getReportDetails(reportId).data

    suspend fun sendParentComment(param: ParentCommentParam): String {
        // The id inside param doubles as the report id in the request path.
        dataSource.sendParentComment(param.id, param)
        return param.comment
    }

    suspend fun deleteReport(reportId: String): Boolean {
        dataSource.deleteReport(reportId)
        return true
    }

    suspend fun sendParentSatisfaction(reportId: String, rate: String): String {
        dataSource.sendParentSatisfaction(reportId, rate)
        return rate
    }
}
