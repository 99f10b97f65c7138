/*
 * Hides the sentiment dialog, records negative feedback, then emits a negative-sentiment event.
 */
package com.soldenor.modules.appreview.presentation.viewmodel

import appreview.AppReviewEvent

private suspend fun AppReviewViewModel.onNegativeSentiment() {
    sentimentDialogVisible.value = false
    repository.recordNegativeFeedback()
    events.emit(AppReviewEvent.NegativeSentiment)
}
