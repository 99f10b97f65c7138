package com.soldenor.modules.summary.presentation.viewmodel

import com.soldenor.modules.summary.data.model.DailySummary

internal class SummaryTimelineFetch(
    private val viewModel: SummaryViewModel,
    private val summaryId: String,
    private val secondaryId: String,
) : suspend () -> DailySummary? {

    /**
     * Same call as SummaryFetch.
     */
    override suspend fun invoke(): DailySummary? {
        return viewModel.repository.getSummary(summaryId, secondaryId)
    }
}
