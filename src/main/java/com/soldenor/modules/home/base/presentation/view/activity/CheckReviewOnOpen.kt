/*
 * Hands the app-open review check to ReviewTriggerHelper.checkOnOpen and suspends until it
 * returns.
 */
package com.soldenor.modules.home.base.presentation.view.activity

import com.soldenor.modules.appreview.ReviewTriggerHelper

internal suspend fun checkReviewOnOpen() {
    ReviewTriggerHelper.checkOnOpen()
}
