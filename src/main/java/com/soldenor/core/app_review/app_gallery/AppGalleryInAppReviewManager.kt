package com.soldenor.core.app_review.app_gallery

import activityresult.ResultLauncher
import android.content.Intent
import com.soldenor.android.MainActivity
import com.soldenor.core.app_review.ReviewCode
import contract.ResultContract
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import app.logging.delegate.TrackLabelHelper
import mapper.AppGalleryReviewCodeMapper
import review.InAppReviewManager

class AppGalleryInAppReviewManager(private val trackLabelHelper: TrackLabelHelper) :
    InAppReviewManager {

    /**
     * Stays null until init runs; a request made earlier launches nothing but still returns the
     * flow.
     */
    var launcher: ResultLauncher? = null

    /**
     * No replay: collect before the store screen returns, or that result is never seen.
     */
    val result = MutableSharedFlow<ReviewCode>()

    val reviewCodeMapper by lazy { AppGalleryReviewCodeMapper() }

    override fun init() {
        val contract = ResultContract(10)
        val callback = AppGalleryResultCallback(this)
        // The delegate must be a MainActivity here, otherwise the cast throws.
        launcher =
            (trackLabelHelper.delegate as MainActivity).registerForResult(contract, callback)
    }

    /**
     * The in-app request opens the same store screen as the market request.
     */
    override fun requestInAppReview(): Flow<ReviewCode> = requestInMarketReview()

    override fun requestInMarketReview(): Flow<ReviewCode> {
        val intent = Intent("com.huawei.appmarket.intent.action.guidecomment")
            .setPackage("com.huawei.appmarket")
        launcher?.launch(intent)
        return result
    }
}
