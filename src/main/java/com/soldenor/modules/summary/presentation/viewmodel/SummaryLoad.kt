package com.soldenor.modules.summary.presentation.viewmodel

import com.obberex.core.extensions.LoadingType
import com.obberex.core.extensions.executeWithState

internal class SummaryLoad(
    private val viewModel: SummaryViewModel,
    private val childId: String,
    private val date: String,
) {

    suspend fun run() {
        // Both callback slots are null; only summaryState and the initial loading type are given.
        executeWithState(
            SummaryFetch(viewModel, childId, date),
            viewModel.summaryState,
            null,
            null,
            LoadingType.INITIAL,
        )
    }
}
