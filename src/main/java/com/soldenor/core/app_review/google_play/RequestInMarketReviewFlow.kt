/*
 * Builds a cold flow that opens the store listing for the activity's own package. It tries a
 * market link first and the web listing second. It then emits NO_ERROR whether or not the user
 * rated.
 */
package com.soldenor.core.app_review.google_play

import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import com.soldenor.core.app_review.ReviewCode
import kotlinx.coroutines.flow.flow

/**
 * Opens this application's store page so the user can rate it.
 */
internal fun requestInMarketReviewFlow(manager: GooglePlayInAppReviewManager) = flow {
    val context = manager.holder.activity as ComponentActivity
    val appPackageName = context.packageName
    val intent = Intent(
        Intent.ACTION_VIEW,
        Uri.parse("market://details?id=$appPackageName")
    ).apply {
        // A new Intent starts with no flags, so adding these bits gives the same value as OR-ing
        // them in.
        flags += Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
    }
    val webIntent = Intent(
        Intent.ACTION_VIEW,
        Uri.parse("http://play.google.com/store/apps/details?id=$appPackageName")
    )

    // A failure of the web fallback is not caught and reaches the collector.
    kotlin.runCatching { context.startActivity(intent) }
        .onFailure { context.startActivity(webIntent) }

    emit(ReviewCode.NO_ERROR)
}
