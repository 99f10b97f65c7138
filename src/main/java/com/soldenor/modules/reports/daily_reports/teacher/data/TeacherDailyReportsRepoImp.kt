package com.soldenor.modules.reports.daily_reports.teacher.data

import com.soldenor.modules.reports.daily_reports.parent.data.model.ReportResponse
import com.soldenor.modules.user.data.source.UserDataStore
import kotlinx.coroutines.flow.MutableStateFlow
import repository.TeacherDailyReportsRepo

class TeacherDailyReportsRepoImp(
    private val ds: TeacherDailyReportsDS,
    private val dataStore: UserDataStore
) : TeacherDailyReportsRepo {
    private var pageIndex = 0
    val hasMore = MutableStateFlow(false)
    /**
     * Pages are 1-based: the counter advances before the request, so a reset fetches page 1.
     */
    override suspend fun getReportsList(isReset: Boolean): MutableList<ReportResponse> {
        if (isReset) {
            pageIndex = 0
        }
        pageIndex++
        val nursery = dataStore.getCurrentNurseryWithEmpty()
        val teacher = dataStore.getCurrentUserWithEmpty()
        if (nursery.isEmpty() || teacher.isEmpty()) {
            return mutableListOf()
        }

        val response = ds.getReportsList(
            teacher.id,
            nursery.id,
            pageIndex,
            20
        )
        // Page 2 of total 45 gives 40 < 45, so more remain; page 3 gives 60, so none remain.
        hasMore.emit(response.currentPage * 20 < response.total)
        return response.reports.toMutableList()
    }
}
