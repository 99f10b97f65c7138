/*
 * Loads a teacher's daily reports into a list state, mapping each repository item to a UI model
 * for the current user and nursery. At creation, the init block copies every value of the
 * repository's hasMore flow into loading. Each requestReports call reads the current nursery and
 * user, then either shows an empty list or collects the repository's list into reports.
 */
package com.soldenor.modules.reports.daily_reports.teacher.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.soldenor.base.presentation.viewmodel.BaseViewModel
import com.soldenor.core.extensions.MutableListState
import com.soldenor.core.extensions.collectLambdaIntoListState
import com.soldenor.modules.reports.daily_reports.teacher.data.TeacherDailyReportsRepoImp
import com.soldenor.modules.reports.details.presentation.uimodel.ReportUI
import com.soldenor.modules.user.data.source.UserDataStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import mapper.toReportUI
import repository.TeacherDailyReportsRepo

class TeacherDailyReportsViewModel(
    val repo: TeacherDailyReportsRepo,
    val userDataStore: UserDataStore,
) : BaseViewModel() {

    val reports =
        MutableListState<ReportUI>(emptyList())

    var loading = MutableStateFlow(false)

    init {
        viewModelScope.launch {
            (repo as TeacherDailyReportsRepoImp).hasMore.collectLatest {
                loading.value = it
            }
        }
    }

    fun requestReports(refresh: Boolean) {
        // Ignore the request while a page is still being loaded
        if (!reports.isLoading) {
            viewModelScope.launch {
                val nursery = userDataStore.getCurrentNurseryWithEmpty()
                val user = userDataStore.getCurrentUser()

                // With no current nursery or user, an empty list is shown and the repository is
                // not called.
                if (nursery.isEmpty() || user.isEmpty()) {
                    reports.showData(emptyList(), true)

                } else {
                    // The refresh flag goes both to getReportsList and to shouldRefresh, so the
                    // fetch and the list state follow the same refresh choice.
                    collectLambdaIntoListState(
                        flowFun = {
                            (repo as TeacherDailyReportsRepoImp).getReportsList(refresh)
                                .map { it.toReportUI(user.id, nursery) }

                        },
                        toTarget = this@TeacherDailyReportsViewModel.reports,
                        shouldRefresh = refresh
                    )
                }
            }
        }
    }
}
