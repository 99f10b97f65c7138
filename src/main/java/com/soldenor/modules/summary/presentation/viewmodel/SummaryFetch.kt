/*
 * Suspending no-argument function that asks the view model's repository for one child's summary on
 * a date, returning the possibly null result.
 */
package com.soldenor.modules.summary.presentation.viewmodel

import com.soldenor.modules.summary.data.model.DailySummary

internal class SummaryFetch(
    private val viewModel: SummaryViewModel,
    private val childId: String,
    private val date: String,
) : suspend () -> DailySummary? {

    override suspend fun invoke(): DailySummary? {
        return viewModel.repository.getSummary(childId, date)
    }
}
