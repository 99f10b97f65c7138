/*
 * Asks the rating requester to trigger a review for the periodic app-open trigger, tagged with the
 * given context key.
 */
package com.soldenor.modules.home.base.presentation.view.activity

import com.soldenor.modules.rating.domain.RatingRequester
import com.soldenor.modules.rating.domain.ReviewTrigger

internal suspend fun triggerPeriodicReview(
    reviewRepository: RatingRequester,
    contextKey: String,
) {
    reviewRepository.triggerReview(ReviewTrigger.PERIODIC_APP_OPEN, contextKey)
}
