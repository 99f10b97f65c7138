package com.soldenor.modules.home.parent.presentation.view

import Fl.c_2
import adapters.FlowCollectorAdapter
import com.soldenor.modules.summary.presentation.viewmodel.SummaryViewModel
import com.soldenor.modules.user.presentation.viewmodel.UserViewModel

/**
 * Suspends until the collect call returns; nothing runs after it here.
 */
suspend fun collectConversation(
    summaryViewModel: SummaryViewModel,
    userViewModel: UserViewModel,
    onEvent: c_2<Any, Unit>
) {
    // 13 selects the collector variant that forwards events to the user view model and callback.
    summaryViewModel.events.X.collect(FlowCollectorAdapter(13, userViewModel, onEvent))
}
