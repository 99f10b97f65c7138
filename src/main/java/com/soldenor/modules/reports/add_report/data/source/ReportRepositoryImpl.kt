/*
 * Adds current-session context from UserDataStore to the report calls of ReportDataSource.
 * Creating a report stamps the current user's id onto a copy of the param, while editing sends the
 * param unchanged. Both hand back the param that was passed in once the request returns, not the
 * stamped copy.
 */
package com.soldenor.modules.reports.add_report.data.source

import com.soldenor.modules.reports.add_report.data.model.AddReportParam
import com.soldenor.modules.user.data.source.UserDataStore

class ReportRepositoryImpl(
    private val dataSource: ReportDataSource,
    private val userDataSource: UserDataStore
) {
    suspend fun addReport(
        param: AddReportParam
    ): AddReportParam {
        val userId = userDataSource.getCurrentUser().id
        return dataSource.addReport(param.copy(userId = userId)).let { param }
    }

    suspend fun editReport(
        reportId: String,
        param: AddReportParam
    ): AddReportParam {
        return dataSource.editReport(reportId, param).let { param }
    }

    suspend fun getReportDetails(
        reportId: String
    ) = dataSource.getReportDetails(reportId).data

    /**
     * The current nursery's id is what gets sent as the school id.
     */
    suspend fun getReportsInfo() = userDataSource.getCurrentNursery().id.let {
        dataSource.getReportsInfo(it)
    }
}
