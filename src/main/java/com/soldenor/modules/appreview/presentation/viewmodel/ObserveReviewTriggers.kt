/*
 * On each review trigger, shows the sentiment dialog if needed; upstream errors are swallowed
 * silently.
 */
package com.soldenor.modules.appreview.presentation.viewmodel

import kotlinx.coroutines.flow.catch

private suspend fun AppReviewViewModel.observeReviewTriggers() {
    reviewTriggers
        .catch { }
        .collect { showSentimentDialogIfNeeded() }
}
