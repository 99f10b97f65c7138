package com.soldenor.modules.appreview

import com.soldenor.modules.appreview.domain.entity.ReviewTrigger

/**
 * Registra el disparador de reseña MEDIA_SHARED en ReviewTriggerHelper.
 */
internal class RecordMediaSharedAsync {
    /**
     * Called as instance(); suspend restricts callers to a coroutine or another suspend function.
     */
    suspend operator fun invoke() {
        ReviewTriggerHelper.instance.recordTrigger(ReviewTrigger.MEDIA_SHARED)
    }
}
