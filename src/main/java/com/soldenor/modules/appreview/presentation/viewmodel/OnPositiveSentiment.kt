/*
 * Hides the sentiment dialog, then requests the native review flow.
 */
package com.soldenor.modules.appreview.presentation.viewmodel

private suspend fun AppReviewViewModel.onPositiveSentiment() {
    sentimentDialogVisible.value = false
    requestNativeReview()
}
