/*
 * Holds observable state for a list of reports, one report's details and a delete result, with
 * search text and a category filter as inputs. Each public method launches a coroutine in
 * viewModelScope and passes a request lambda, a target state and a loading type to the shared
 * request helpers. loadReports reads the current query and filter when it runs. deleteReport sends
 * an HTTP DELETE through the repository's remote data source, then drops the report from the list
 * state.
 */
package com.soldenor.modules.reports.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obberex.base.ui.state.MutableListState
import com.obberex.base.ui.state.MutableState
import com.obberex.core.extensions.LoadingType
import com.obberex.core.extensions.executeListRequest
import com.obberex.core.extensions.executeRequest
import com.obberex.core.extensions.isRefresh
import com.soldenor.modules.reports.data.repository.ReportsRepositoryImpl
import domain.ReportsRepository
import io.ktor.client.request.delete
import kotlinx.coroutines.launch
import model.Report

class ReportsViewModel(
    private val repository: ReportsRepository
) : ViewModel() {
    val listState = MutableListState<Report>()
    val detailsState = MutableState<Report?>(null)
    val deleteState = MutableState<Boolean?>(null)
    /**
     * Read by loadReports each time it builds its request.
     */
    val searchQuery = MutableState<String?>(null)
    val categoryFilter = MutableState<String?>(null)

    fun loadReports(loadingType: LoadingType) {
        viewModelScope.launch {
            executeListRequest(
                {
                    // The third argument is isRefresh applied to the caller's loading type.
                    repository.getReports(
                        searchQuery.value,
                        categoryFilter.value,
                        isRefresh(loadingType)
                    )
                },
                listState,
                null,
                null,
                loadingType
            )
        }
    }

    /**
     * Details always load with LoadingType.INITIAL into detailsState.
     */
    fun loadReportDetails(reportId: String) {
        viewModelScope.launch {
            executeRequest(
                { repository.getReportDetails(reportId) },
                detailsState,
                {},
                null,
                null,
                LoadingType.INITIAL
            )
        }
    }

    fun deleteReport(reportId: String) {
        viewModelScope.launch {
            executeRequest(
                {
                    val remoteDataSource = (repository as ReportsRepositoryImpl).remoteDataSource
                    remoteDataSource.httpClient.delete("/api/reports/$reportId")
                    // Remove from list
                    val currentList = listState.uiModel.value.data.filter { it.id != reportId }
                    listState.showData(currentList, true)
                    // The lambda yields true once the list has been updated.
                    true
                },
                deleteState,
                null,
                null,
                null,
                LoadingType.INITIAL
            )
        }
    }
}
