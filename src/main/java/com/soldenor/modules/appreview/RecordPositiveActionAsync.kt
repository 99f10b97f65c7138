package com.soldenor.modules.appreview

import com.soldenor.modules.appreview.domain.entity.ReviewTrigger

/**
 * Registra el disparador de reseña POSITIVE_ACTION en ReviewTriggerHelper.
 */
internal class RecordPositiveActionAsync {
    /**
     * Stateless wrapper: each call records POSITIVE_ACTION again; repeats are passed straight
     * through.
     */
    suspend operator fun invoke() {
        ReviewTriggerHelper.instance.recordTrigger(ReviewTrigger.POSITIVE_ACTION)
    }
}
