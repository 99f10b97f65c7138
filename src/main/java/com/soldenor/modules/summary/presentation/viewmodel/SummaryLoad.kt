package com.soldenor.modules.summary.presentation.viewmodel

import com.obberex.core.extensions.LoadingType
import com.obberex.core.extensions.executeWithState

internal class SummaryLoad(
    private val viewModel: SummaryViewModel,
    private val summaryId: String,
    private val secondaryId: String,
) {

    suspend fun run() {
        // Both callback slots are null; only summaryState and the initial loading type are given.
        executeWithState(
            SummaryFetch(viewModel, summaryId, secondaryId),
            viewModel.summaryState,
            null,
            null,
            LoadingType.INITIAL,
        )
    }
}
