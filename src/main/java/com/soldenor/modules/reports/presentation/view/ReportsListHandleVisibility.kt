/*
 * When the list is visible, requests a report refresh and then clears the view model's
 * refreshRequested flag.
 */
package com.soldenor.modules.reports.presentation.view

import androidx.compose.runtime.MutableState
import com.soldenor.modules.reports.presentation.viewmodel.ReportsViewModel
import events.RefreshReportsEvent

internal suspend fun ReportsListHandleVisibility(
    viewModel: ReportsViewModel,
    visibleState: MutableState<Boolean>,
) {
    if (visibleState.value) {
        viewModel.onEvent(RefreshReportsEvent)
        // The flag is reset only after the event is sent, and it is left untouched when the list
        // is hidden.
        viewModel.refreshRequested.value = false
    }
}
