/*
 * Emits a Play ReviewException as the ReviewCode for its status code; any other throwable is
 * rethrown to the collector.
 */
package com.soldenor.core.app_review.google_play

import com.google.android.play.core.review.ReviewException
import com.soldenor.core.app_review.ReviewCode
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<ReviewCode>.emitReviewError(e: Throwable) {
    if (e is ReviewException) {
        emit(ReviewCode.fromCode(e.statusCode))
    } else {
        throw e
    }
}
