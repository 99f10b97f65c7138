/*
 * Records a memory-viewed trigger with the review helper and does not itself request a review.
 */
package com.soldenor.modules.home.base.presentation.view.activity

import com.soldenor.modules.appreview.ReviewTriggerHelper
import com.soldenor.modules.appreview.domain.entity.ReviewTrigger

private suspend fun reviewMemoryEffect() {
    val reviewTriggerHelper = ReviewTriggerHelper
    reviewTriggerHelper.recordTrigger(ReviewTrigger.MEMORY_VIEWED)
}
