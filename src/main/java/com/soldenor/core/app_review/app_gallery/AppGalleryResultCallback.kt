/*
 * Receives AppGallery's activity result, turns its code into a ReviewCode and emits it into the
 * manager's result flow.
 */
package com.soldenor.core.app_review.app_gallery

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResult
import com.soldenor.core.app_review.ReviewCode
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AppGalleryResultCallback(
    private val manager: AppGalleryInAppReviewManager,
) :
    ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        val resultCode = result.resultCode
        // emit suspends and this callback does not, so a coroutine is started for each result.
        GlobalScope.launch {
            val code = with(manager.reviewCodeMapper) {
                // A zero result code from AppGallery is reported as an internal error.
                if (resultCode == 0) {
                    ReviewCode.INTERNAL_ERROR
                } else {
                    // Any nonzero code goes through ReviewCode.fromCode.
                    ReviewCode.fromCode(resultCode)
                }
            }
            manager.result.emit(code)
        }
    }
}
