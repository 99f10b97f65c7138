/*
 * Loads a child's summary for a date through executeWithState on summaryState, with
 * onSummaryLoaded as the result callback and SummaryErrorHandler as the error callback.
 */
package com.soldenor.modules.summary.presentation.viewmodel

import com.obberex.core.extensions.LoadingType
import com.obberex.core.extensions.executeWithState

internal class SummaryTimelineLoad(
    private val viewModel: SummaryViewModel,
    private val isRefresh: Boolean,
    private val childId: String,
    private val date: String,
) {

    suspend fun run() {
        // The timeline state gets INITIAL loading even on refresh; only the executeWithState call
        // receives the refresh type.
        viewModel.timelineState.setLoading(LoadingType.INITIAL)
        val loadingType = if (isRefresh) LoadingType.REFRESH_WITH_CLEAR else LoadingType.INITIAL
        executeWithState(
            SummaryTimelineFetch(viewModel, childId, date),
            viewModel.summaryState,
            { viewModel.onSummaryLoaded(it) },
            SummaryErrorHandler(viewModel),
            loadingType,
        )
    }
}
