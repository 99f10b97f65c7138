/*
 * Asks the rating requester whether a review prompt is due on a periodic app open, and stores its
 * answer in ratingState.
 */
package com.soldenor.modules.home.parent.presentation.view

import U0.W_2
import com.soldenor.modules.rating.domain.RatingRequester
import com.soldenor.modules.rating.domain.ReviewTrigger
import model.ReviewInfo

suspend fun requestPeriodicReview(
    ratingRequester: RatingRequester,
    profileState: W_2<ReviewInfo?>,
    ratingState: W_2<Boolean?>
) {
    // A missing profile or review id returns early, leaving ratingState at its previous value.
    val profile = profileState.value ?: return
    val reviewId = profile.reviewId ?: return
    val trigger = ReviewTrigger.PERIODIC_APP_OPEN
    ratingState.value = ratingRequester.shouldRequestReview(trigger, reviewId, false)
}
