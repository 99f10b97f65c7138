/*
 * Sends LoadReportsEvent to the view model on every call, with no guard.
 */
package com.soldenor.modules.reports.presentation.view

import com.soldenor.modules.reports.presentation.viewmodel.ReportsViewModel
import events.LoadReportsEvent

internal suspend fun ReportsListSendInitialEvent(viewModel: ReportsViewModel) {
    viewModel.onEvent(LoadReportsEvent)
}
