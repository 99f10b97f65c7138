package com.soldenor.modules.summary.presentation.viewmodel

import com.soldenor.modules.summary.data.model.DailySummary
import com.soldenor.modules.summary.data.repository.SummaryRepository

internal class SummaryTimelineFetch(
    private val viewModel: SummaryViewModel,
    private val summaryId: String,
    private val secondaryId: String,
) : suspend () -> DailySummary? {

    /**
     * Same call as SummaryFetch; the cast fails unless the repository is a SummaryRepository.
     */
    override suspend fun invoke(): DailySummary? {
        return (viewModel.repository as SummaryRepository).getSummary(summaryId, secondaryId)
    }
}
