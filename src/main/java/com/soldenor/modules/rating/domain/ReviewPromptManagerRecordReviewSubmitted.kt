/*
 * Records a review submission at the given timestamp through userDataSource.
 */
package com.soldenor.modules.rating.domain

internal suspend fun ReviewPromptManager.recordReviewSubmitted(timestamp: String) {
    userDataSource.recordReviewSubmitted(timestamp)
}
