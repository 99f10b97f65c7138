/*
 * Feeds each in-app review result into a ReviewCodeCollector built on this view model.
 */
package com.soldenor.core.app_review.viewmodel

suspend fun AppReviewViewModel.requestInAppReviewAction() =
    reviewManagerDelegate.value.requestInAppReview().collect(ReviewCodeCollector(this))
