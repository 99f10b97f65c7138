/*
 * Asks the rating requester about two triggers, album viewed and report received, for one album,
 * and stores each Boolean answer in its own holder.
 */
package com.soldenor.modules.home.base.presentation.view.activity

import review.ReviewInfo
import U0.W_2
import com.soldenor.modules.rating.domain.RatingRequester
import com.soldenor.modules.rating.domain.ReviewTrigger

internal suspend fun loadReviewStates(
    reviewRepository: RatingRequester,
    albumState: W_2<ReviewInfo?>,
    reviewEnabledState: W_2<Boolean>,
    albumReviewedState: W_2<Boolean>,
    reportReviewedState: W_2<Boolean>,
) {
    // If there is no album info or no albumId, the function returns here and neither reviewed
    // holder changes.
    val albumId = albumState.value?.albumId ?: return
    albumReviewedState.value = reviewRepository.requestReview(
        ReviewTrigger.ALBUM_VIEWED,
        albumId,
        reviewEnabledState.value
    )
    // Both calls read the review-enabled flag as it stands at the moment of each call.
    reportReviewedState.value = reviewRepository.requestReview(
        ReviewTrigger.REPORT_RECEIVED,
        albumId,
        reviewEnabledState.value
    )
}
