package repository

import com.soldenor.modules.reports.daily_reports.parent.data.model.ReportResponse

/** The signed-in teacher's daily reports, a page at a time; isReset starts from the first page. */
interface TeacherDailyReportsRepo {
    suspend fun getReportsList(isReset: Boolean): MutableList<ReportResponse>
}
