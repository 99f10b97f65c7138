/*
 * Lets the review helper decide whether to ask for an app review; nothing here checks any
 * condition first.
 */
package com.soldenor.modules.home.base.presentation.view.activity

import com.soldenor.modules.appreview.ReviewTriggerHelper

internal suspend fun reviewPromptEffect() {
    val reviewTriggerHelper = ReviewTriggerHelper
    reviewTriggerHelper.maybeRequestReview()
}
