/*
 * Asks ReviewTriggerHelper to prompt for a review under the MEMORY_VIEWED trigger and suspends
 * until it is done.
 */
package com.soldenor.modules.home.base.presentation.view.activity

import com.soldenor.modules.appreview.ReviewTriggerHelper
import com.soldenor.modules.appreview.domain.entity.ReviewTrigger

internal suspend fun promptMemoryReview() {
    ReviewTriggerHelper.promptForTrigger(ReviewTrigger.MEMORY_VIEWED)
}
