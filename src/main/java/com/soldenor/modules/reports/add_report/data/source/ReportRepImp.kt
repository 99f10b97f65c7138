/*
 * Sits between callers and ReportDS and fills in values from UserDs: the current user's id on new
 * reports, and the current nursery's id as the school filter for creation info. The write methods
 * return the param they were given, and report details are unwrapped from the response envelope.
 */
package com.soldenor.modules.reports.add_report.data.source

import com.soldenor.modules.reports.add_report.data.model.AddReportParam
import com.soldenor.modules.reports.add_report.data.model.ReportCategoriesInfo
import com.soldenor.modules.reports.details.data.model.ReportDetailsResponse
import com.soldenor.modules.user.data.source.UserDs

class ReportRepImp(
    private val reportDs: ReportDS,
    private val userDs: UserDs
) {
    /**
     * Only the copy that is sent carries the current user's id (userId). The caller gets back its
     * original param.
     */
    suspend fun addReport(param: AddReportParam): AddReportParam {
        return reportDs.addReport(
            param.copy(
                userId = userDs.getCurrentUser().id
            )
        ).let {
            param
        }
    }

    suspend fun editReport(id: String?, param: AddReportParam): AddReportParam {
        // The param goes out unchanged here; unlike addReport, no userId is set.
        reportDs.editReport(id, param).let {
            return param
        }
    }

    suspend fun getReportDetails(id: String?): ReportDetailsResponse {
        return reportDs.getReportDetails(id).data
    }


    suspend fun getReportsInfo(): ReportCategoriesInfo {
        return reportDs.getReportsInfo(userDs.getCurrentNursery().id)
    }
}
