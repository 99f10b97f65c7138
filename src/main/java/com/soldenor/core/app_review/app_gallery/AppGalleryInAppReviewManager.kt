/*
 * Opens the AppGallery review screen through an activity-result launcher and reports the outcome
 * through a shared flow. init must run first, because it registers the launcher and the callback
 * on the holder's activity. The callback maps the result code and emits it into result, which both
 * request methods return.
 */
package com.soldenor.core.app_review.app_gallery

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import android.content.Intent
import com.soldenor.core.app_review.ReviewCode
import contracts.ResultContract
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import mapper.AppGalleryReviewCodeMapper
import review.ReviewActivityHolder
import review.ReviewManager

class AppGalleryInAppReviewManager(private val holder: ReviewActivityHolder) :
    ReviewManager {

    /**
     * Stays null until init runs; a request made earlier launches nothing.
     */
    var launcher: ActivityResultLauncher<Intent>? = null

    /**
     * Has no replay, so a collector must subscribe before the callback emits or it misses the
     * code.
     */
    val result = MutableSharedFlow<ReviewCode>()

    val reviewCodeMapper by lazy { AppGalleryReviewCodeMapper() }

    override fun init() {
        val contract = ResultContract<Intent, ActivityResult>(10)
        val callback = AppGalleryResultCallback(this)
        // The activity must be a ComponentActivity (MainActivity) here, otherwise the cast throws.
        launcher =
            (holder.activity as ComponentActivity).registerForActivityResult(contract, callback)
    }

    override fun requestInAppReview(): Flow<ReviewCode> = requestInMarketReview()

    override fun requestInMarketReview(): Flow<ReviewCode> {
        val intent = Intent("com.huawei.appmarket.intent.action.guidecomment")
            .setPackage("com.huawei.appmarket")
        launcher?.launch(intent)
        return result
    }
}
