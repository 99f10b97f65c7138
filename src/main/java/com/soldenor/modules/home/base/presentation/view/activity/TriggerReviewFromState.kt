/*
 * Triggers a review with the screen key and the trigger that the state holder has at call time,
 * read once.
 */
package com.soldenor.modules.home.base.presentation.view.activity

import U0.W_2
import com.soldenor.modules.rating.domain.RatingRequester
import com.soldenor.modules.rating.domain.ReviewTrigger

internal suspend fun triggerReviewFromState(
    reviewRepository: RatingRequester,
    screenKey: String,
    triggerState: W_2<ReviewTrigger>,
) {
    reviewRepository.triggerReview(triggerState.value, screenKey)
}
