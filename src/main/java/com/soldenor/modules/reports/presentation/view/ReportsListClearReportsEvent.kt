/*
 * Sends ClearReportsEvent to the view model only when the visibility state reads true at the
 * moment of the call.
 */
package com.soldenor.modules.reports.presentation.view

import androidx.compose.runtime.State
import com.soldenor.modules.reports.presentation.viewmodel.ReportsViewModel
import events.ClearReportsEvent

internal suspend fun ReportsListClearReportsEvent(viewModel: ReportsViewModel, visibleState: State<Boolean>) {
    if (visibleState.value) {
        viewModel.onEvent(ClearReportsEvent)
    }
}
