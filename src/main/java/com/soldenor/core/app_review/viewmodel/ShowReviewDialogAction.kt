/*
 * Emits on showReviewDialog whether to show the review dialog; on true it first initialises the
 * review manager and afterwards saves the reviewed flag.
 */
package com.soldenor.core.app_review.viewmodel

suspend fun AppReviewViewModel.showReviewDialogAction(skipAppReviewCheck: Boolean, showDialog: Boolean) {
    // skipAppReviewCheck bypasses the saved flag.
    if (skipAppReviewCheck || !userRepository.isAppReview()) {
        if (showDialog) {
            reviewManagerDelegate.value.init()
            showReviewDialog.emit(true)
            userRepository.saveReviewApp()
        } else {
            showReviewDialog.emit(false)
        }
    } else {
        showReviewDialog.emit(false)
    }
}
