/*
 * Sends a clear-reports event to the reports view model only while the given boolean state is
 * true.
 */
package com.soldenor.modules.childprofile.presentation.screen

import reportevents.ClearReportsEvent
import state.State
import com.soldenor.modules.reports.presentation.viewmodel.ReportsViewModel

public fun reportsClearEffect(reportsViewModel: ReportsViewModel, reportsState: State<Boolean>) {
    // When the state is false, no event is sent.
    if (reportsState.value) {
        reportsViewModel.onEvent(ClearReportsEvent)
    }
}
