/*
 * Requests a market review and discards its emissions; flow errors and exceptions while starting
 * it are printed, not rethrown.
 */
package com.soldenor.core.app_review.viewmodel

import kotlinx.coroutines.flow.catch

suspend fun AppReviewViewModel.requestInMarketReviewAction() {
    try {
        reviewManagerDelegate.value.requestInMarketReview().catch {
            it.printStackTrace()
        }.collect {
            // Do nothing
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
