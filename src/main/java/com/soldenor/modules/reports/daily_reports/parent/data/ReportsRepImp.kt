package com.soldenor.modules.reports.daily_reports.parent.data

import com.soldenor.modules.user.data.source.UserDataStore
import com.soldenor.modules.reports.daily_reports.parent.data.model.ReportResponse
import kotlinx.coroutines.flow.MutableStateFlow

class ReportsRepositoryImpl(
    private val remoteDataSource: ReportsRemoteDataSource,
    private val userDataSource: UserDataStore
) : ReportsRepository {

    /**
     * Both fetch methods share this counter, so each call advances the same page sequence.
     */
    private var pageNumber: Int = 0
    val hasMorePages = MutableStateFlow(false)

    override suspend fun getReportsList(refresh: Boolean): List<ReportResponse> {
        if (refresh)
            pageNumber = 0

        val user = userDataSource.getCurrentUserWithEmpty()
        val nursery = userDataSource.getCurrentNurseryWithEmpty()

        // check if user and nursery are empty
        if (user.isEmpty() || nursery.isEmpty()) {
            return emptyList()
        }

        // get current student
        val student = userDataSource.getSelectedCurrentStudentWithEmpty()

        // check if student is empty
        if (student.isEmpty()) {
            return emptyList()
        }

        // The counter goes up right before the request, so the first call after a refresh asks for
        // page 1; a failed request gives it back, so the next load asks for that page again.
        pageNumber++
        val result = runCatching { remoteDataSource.getReportsList(student.id, pageNumber, 20) }
            .onFailure { pageNumber-- }.getOrThrow()
        // More pages remain while the pages loaded so far (currentPage × 20) hold fewer than
        // total; page 2 of 45 gives 40 < 45.
        hasMorePages.emit(result.currentPage * 20 < result.total)
        return result.reports
    }

    override suspend fun getReportsListByChildID(childId : String, refresh: Boolean): List<ReportResponse> {
        if (refresh)
            pageNumber = 0

        val user = userDataSource.getCurrentUserWithEmpty()
        val nursery = userDataSource.getCurrentNurseryWithEmpty()

        // check if user and nursery are empty
        if (user.isEmpty() || nursery.isEmpty()) {
            return emptyList()
        }
        pageNumber++
        val result = runCatching { remoteDataSource.getReportsList(childId, pageNumber, 20) }
            .onFailure { pageNumber-- }.getOrThrow()
        hasMorePages.emit(result.currentPage * 20 < result.total)
        return result.reports
    }

}
