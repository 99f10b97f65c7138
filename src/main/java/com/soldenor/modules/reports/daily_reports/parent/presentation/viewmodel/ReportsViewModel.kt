package com.soldenor.modules.reports.daily_reports.parent.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.soldenor.core.extensions.MutableListState
import com.soldenor.core.extensions.collectLambdaIntoListState
import com.soldenor.modules.reports.daily_reports.parent.data.ReportsRepImp
import com.soldenor.modules.reports.details.presentation.uimodel.ReportUI
import com.soldenor.modules.user.data.source.UserDs
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import mapper.toReportUi

class ReportsViewModel(
    private val repository: ReportsRepImp,
    private val userDs: UserDs
) : BaseViewModel() {

    val reports = MutableListState<ReportUI>(emptyList())

    var nextPage = MutableSharedFlow<Boolean>()

    init {
        // Forward the repository's paging flag to the UI
        viewModelScope.launch {
            repository.hasMore.collectLatest {
                // nextPage has no replay, so a flag emitted while no collector is subscribed is
                // dropped rather than delivered later.
                nextPage.emit(it)
            }
        }
    }

    fun requestReports(refresh: Boolean) {
        // Ignores the call while the list is already loading, so two requests never run at once.
        if (reports.isLoading()) return
        viewModelScope.launch {
            val user = userDs.getCurrentUserWithEmpty()
            val nursery = userDs.getCurrentNurseryWithEmpty()

            // The fetch is wrapped as a suspend lambda for collectLambdaIntoListState, which is
            // also given refresh.
            suspend {
                repository.getReportsList(refresh).map {
                    it.toReportUi(user.id, nursery)
                }
            }.collectLambdaIntoListState(reports, refresh)
        }
    }
}
