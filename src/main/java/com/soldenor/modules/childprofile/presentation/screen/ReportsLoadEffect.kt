/*
 * Sets the loading flag to true and then sends a load-reports event for the given child id.
 */
package com.soldenor.modules.childprofile.presentation.screen

import reportevents.LoadReportsEvent
import state.MutableState2
import com.soldenor.modules.reports.presentation.viewmodel.ReportsViewModel

public fun reportsLoadEffect(
    reportsViewModel: ReportsViewModel,
    childId: String,
    loadingState: MutableState2<Boolean>
) {
    val loading = true
    // The flag is raised before the event is sent, and this function never sets it back to false.
    loadingState.value = loading
    val loadEvent = LoadReportsEvent(childId)
    reportsViewModel.onEvent(loadEvent)
}
