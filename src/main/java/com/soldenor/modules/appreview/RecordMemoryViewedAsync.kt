package com.soldenor.modules.appreview

import com.soldenor.modules.appreview.domain.entity.ReviewTrigger

/**
 * Registra el disparador de reseña MEMORY_VIEWED en ReviewTriggerHelper.
 */
internal class RecordMemoryViewedAsync {
    /**
     * Writes to the shared ReviewTriggerHelper.instance, so every caller records into one helper.
     */
    suspend operator fun invoke() {
        ReviewTriggerHelper.instance.recordTrigger(ReviewTrigger.MEMORY_VIEWED)
    }
}
