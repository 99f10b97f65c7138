/*
 * Calls triggerScreenReview rather than triggerReview, passing the trigger held in the state at
 * call time and the screen key.
 */
package com.soldenor.modules.home.base.presentation.view.activity

import U0.W_2
import com.soldenor.modules.rating.domain.RatingRequester
import com.soldenor.modules.rating.domain.ReviewTrigger

internal suspend fun triggerScreenReviewFromState(
    reviewRepository: RatingRequester,
    screenKey: String,
    triggerState: W_2<ReviewTrigger>,
) {
    reviewRepository.triggerScreenReview(triggerState.value, screenKey)
}
