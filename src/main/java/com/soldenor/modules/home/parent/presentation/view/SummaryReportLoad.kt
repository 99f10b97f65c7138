/*
 * Waits 300 ms, then asks the summary view model to load the report for the profile's id.
 */
package com.soldenor.modules.home.parent.presentation.view

import androidx.compose.runtime.MutableState
import com.soldenor.modules.summary.presentation.viewmodel.SummaryViewModel
import kotlinx.coroutines.delay
import com.soldenor.modules.usermanagement.presentation.entity.StudentEntity

suspend fun loadSummaryReport(
    profileState: MutableState<StudentEntity?>,
    summaryViewModel: SummaryViewModel
) {
    // A null profile or id returns before the delay, so no load is requested.
    val profile = profileState.value ?: return
    val reportId = profile.id ?: return
    // Short pause before the report is requested.
    delay(300L)
    // Not reached if the coroutine is cancelled during the delay.
    summaryViewModel.loadReport(reportId)
}
