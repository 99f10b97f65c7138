/*
 * Sends a clear event to the reports view model whenever the visibility state becomes true.
 */
package com.soldenor.modules.reports.presentation.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import com.soldenor.modules.reports.presentation.viewmodel.ReportsViewModel
import events.ClearReportsEvent

@Composable
internal fun parentReportsClearOnVisible(
    viewModel: ReportsViewModel,
    isVisible: State<Boolean>,
) {
    // Keyed on the value, so each flip restarts the effect; a flip to false sends nothing.
    LaunchedEffect(isVisible.value) {
        if (isVisible.value) viewModel.onEvent(ClearReportsEvent)
    }
}
