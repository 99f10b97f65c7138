/*
 * Makes the same call as triggerReviewFromState: it triggers a review with the screen key and the
 * trigger held at call time.
 */
package com.soldenor.modules.home.base.presentation.view.activity

import U0.W_2
import com.soldenor.modules.rating.domain.RatingRequester
import com.soldenor.modules.rating.domain.ReviewTrigger

// ---- Review Orchestration ----


internal suspend fun triggerReviewFromStateAgain(
    reviewRepository: RatingRequester,
    screenKey: String,
    triggerState: W_2<ReviewTrigger>,
) {
    reviewRepository.triggerReview(triggerState.value, screenKey)
}
