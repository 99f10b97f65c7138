package com.obberex.core.download.domain.model

/** Progress of a bulk action; a screen writes Idle back once it has handled Success or Error. */
sealed class BulkActionProgress {
    data object Idle : BulkActionProgress()

    data class InProgress(val action: BulkAction, val completed: Int, val total: Int) : BulkActionProgress()

    data class Success(val action: BulkAction, val successCount: Int, val failedCount: Int = 0) : BulkActionProgress()

    data class Error(val action: BulkAction, val message: String) : BulkActionProgress()
}
