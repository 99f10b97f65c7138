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
     * Pages are 1-based: the counter advances right before the request, so a reset fetches page 1;
     * a failed request gives it back, so the next load asks for that page again.
     */
    override suspend fun getReportsList(isReset: Boolean): MutableList<ReportResponse> {
        if (isReset) {
            pageIndex = 0
        }
        val nursery = dataStore.getCurrentNurseryWithEmpty()
        val teacher = dataStore.getCurrentUserWithEmpty()
        if (nursery.isEmpty() || teacher.isEmpty()) {
            return mutableListOf()
        }

        pageIndex++
        val response = runCatching { ds.getReportsList(teacher.id, nursery.id, pageIndex, 20) }
            .onFailure { pageIndex-- }.getOrThrow()
        // Page 2 of total 45 gives 40 < 45, so more remain; page 3 gives 60, so none remain.
        hasMore.emit(response.currentPage * 20 < response.total)
        return response.reports.toMutableList()
    }
}
