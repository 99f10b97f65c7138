/*
 * Loads a parent's daily reports page by page and exposes them as UI models. Each request reads
 * the current user and nursery, fetches a page from the repository, maps each item with them and
 * passes the result and refresh flag to collectLambdaIntoListState to fill the shared reports
 * state. A coroutine started at construction relays the repository's hasMorePages values into
 * nextPage.
 */
package com.soldenor.modules.reports.daily_reports.parent.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.soldenor.base.presentation.viewmodel.BaseViewModel
import com.soldenor.core.extensions.MutableListState
import com.soldenor.core.extensions.collectLambdaIntoListState
import com.soldenor.modules.reports.daily_reports.parent.data.ReportsRepositoryImpl
import com.soldenor.modules.reports.details.presentation.uimodel.ReportUI
import com.soldenor.modules.user.data.source.UserDataStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import mapper.toReportUI

class ParentReportsViewModel(
    private val repository: ReportsRepositoryImpl,
    private val userDs: UserDataStore
) : BaseViewModel() {

    val reports = MutableListState<ReportUI>(emptyList())

    /**
     * With no replay, a value emitted while nothing collects is lost, so the screen must collect
     * before paging flags arrive.
     */
    var nextPage = MutableSharedFlow<Boolean>()

    init {
        // Forward the repository's paging flag to the UI
        viewModelScope.launch {
            // collectLatest drops an emit still waiting for collectors once a newer flag arrives.
            repository.hasMorePages.collectLatest {
                nextPage.emit(it)
            }
        }
    }

    fun requestReports(refresh: Boolean) {
        // Returns early while reports reports loading, so a page is not requested twice.
        if (reports.isLoading) return
        viewModelScope.launch {
            val user = userDs.getCurrentUserWithEmpty()
            val nursery = userDs.getCurrentNurseryWithEmpty()

            collectLambdaIntoListState({
                repository.getReportsList(refresh).map {
                    it.toReportUI(user.id, nursery)
                }
            }, reports, refresh)
        }
    }

    /** Like requestReports, for the child with [childId] rather than the selected one. */
    fun requestReportsByChild(refresh: Boolean, childId: String) {
        viewModelScope.launch {
            val user = userDs.getCurrentUserWithEmpty()
            val nursery = userDs.getCurrentNurseryWithEmpty()
            collectLambdaIntoListState({
                repository.getReportsListByChildID(childId, refresh).map {
                    it.toReportUI(user.id, nursery)
                }
            }, reports, refresh)
        }
    }
}
