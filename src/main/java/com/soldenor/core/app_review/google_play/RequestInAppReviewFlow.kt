/*
 * Builds a cold flow that gets review info from Play and then launches the review on the holder's
 * activity. It emits NO_ERROR once both tasks finish.
 */
package com.soldenor.core.app_review.google_play

import androidx.activity.ComponentActivity
import com.google.android.play.core.review.ReviewManagerFactory
import com.soldenor.core.app_review.ReviewCode
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.tasks.await

internal fun requestInAppReviewFlow(manager: GooglePlayInAppReviewManager) = flow {
    // A holder activity that is not a ComponentActivity throws here, and the catch below rethrows
    // that error.
    val activity = manager.holder.activity as ComponentActivity
    val reviewManager = ReviewManagerFactory.create(activity)
    val reviewInfo = reviewManager.requestReviewFlow().await()
    reviewManager.launchReviewFlow(activity, reviewInfo).await()
    emit(ReviewCode.NO_ERROR)
}.catch { e ->
    emitReviewError(e)
}
