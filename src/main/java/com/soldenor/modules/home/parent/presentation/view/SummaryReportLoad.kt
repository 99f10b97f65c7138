package com.soldenor.modules.home.parent.presentation.view

import U0.W_2
import com.soldenor.modules.summary.presentation.viewmodel.SummaryViewModel
import kotlinx.coroutines.delay
import model.UserStudentEntity

suspend fun loadSummaryReport(
    profileState: W_2<UserStudentEntity?>,
    summaryViewModel: SummaryViewModel
) {
    // A missing profile or null id means no report is requested.
    val profile = profileState.value ?: return
    val reportId = profile.id ?: return
    // Short pause before the report is requested.
    delay(300L)
    summaryViewModel.loadReport(reportId)
}
