package com.soldenor.modules.appreview

import com.soldenor.modules.appreview.domain.entity.ReviewTrigger

/**
 * Registra el disparador de reseña REPORT_COMPLETED en ReviewTriggerHelper.
 */
internal class RecordReportCompletedAsync {
    /**
     * Suspends until recordTrigger returns; any exception it throws reaches the caller unchanged.
     */
    suspend operator fun invoke() {
        ReviewTriggerHelper.instance.recordTrigger(ReviewTrigger.REPORT_COMPLETED)
    }
}
