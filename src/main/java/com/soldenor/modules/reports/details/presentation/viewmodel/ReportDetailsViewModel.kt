/*
 * Loads, deletes and answers a report. Each action launches in viewModelScope and runs one
 * repository call through collectStateToObservableResource on its own state holder. As a result,
 * the details, comment, satisfaction and delete results are read from separate states. The
 * satisfaction sent is whatever satisfactionState holds when senParentSatisfaction is called.
 */
package com.soldenor.modules.reports.details.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.soldenor.base.presentation.viewmodel.BaseViewModel
import com.soldenor.core.extensions.MutableState
import com.soldenor.core.extensions.collectStateToObservableResource
import com.soldenor.modules.reports.daily_reports.parent.data.model.ParentCommentParam
import com.soldenor.modules.reports.details.data.model.ReportDetailsResponse
import com.soldenor.modules.reports.details.data.ReportDetailsRepImp
import com.soldenor.modules.reports.details.presentation.uimodel.SatisfactionStatus
import com.soldenor.modules.reports.details.presentation.uimodel.mapper.ReportDetailsUI
import com.soldenor.modules.user.data.source.UserDataStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import mapper.mapToReportDetailsUI

class ReportDetailsViewModel(
    val repository: ReportDetailsRepImp,
    val userDataSource: UserDataStore,
) : BaseViewModel() {
    /**
     * Starts as an empty ReportDetailsUI, so it holds a value before any request completes.
     */
    val reportDetails = MutableState(ReportDetailsUI())
    val commentSender by lazy { MutableState<Any?>(null) }
    val satisfactionSender by lazy { MutableState<Any?>(null) }
    val deleteSender by lazy { MutableState<Any?>(null) }
    val satisfactionState = MutableStateFlow(SatisfactionStatus.NONE)

    /** The last loaded report as the server sent it: its AI report is analysed from it. */
    var reportResponse: ReportDetailsResponse? = null

    fun requestReportDelete(reportID: String) {
        viewModelScope.launch {
            deleteSender.collectStateToObservableResource {
                repository.deleteReport(reportID)
            }
        }
    }

    fun requestReportDetails(reportID: String) {
        viewModelScope.launch {
            reportDetails.collectStateToObservableResource {
                // The raw response is stored in reportResponse before mapping, and the mapping
                // uses the current user's id from userDataSource.
                repository.getReportDetails(reportID).also { reportResponse = it }.mapToReportDetailsUI(userDataSource.getCurrentUserWithEmpty().id)
            }
        }
    }

    fun senParentComment(
        comment: String,
        id: String,
    ) {
        viewModelScope.launch {
            commentSender.collectStateToObservableResource {
                repository.sendParentComment(ParentCommentParam(comment, id))
            }
        }
    }

    fun senParentSatisfaction(id: String) {
        // The status is read before launching, so a later change to satisfactionState does not
        // alter what is sent; its enum name is the value passed.
        satisfactionState.value.let { status ->
            viewModelScope.launch {
                satisfactionSender.collectStateToObservableResource {
                    repository.sendParentSatisfaction(id, status.name)
                }
            }
        }
    }
}
