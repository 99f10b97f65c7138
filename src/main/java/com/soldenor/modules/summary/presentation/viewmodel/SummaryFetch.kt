package com.soldenor.modules.summary.presentation.viewmodel

import com.soldenor.modules.summary.data.model.DailySummary
import com.soldenor.modules.summary.data.repository.SummaryRepository

internal class SummaryFetch(
    private val viewModel: SummaryViewModel,
    private val summaryId: String,
    private val secondaryId: String,
) : suspend () -> DailySummary? {

    override suspend fun invoke(): DailySummary? {
        // Throws ClassCastException if the view model's repository is not a SummaryRepository.
        return (viewModel.repository as SummaryRepository).getSummary(summaryId, secondaryId)
    }
}
