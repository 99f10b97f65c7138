/*
 * Writes a failed page load's message to AppLog under a fixed tag.
 */
package com.soldenor.modules.childmediagallery.presentation.viewmodel

import com.obberex.base.data.CustomException
import logging.AppLog

internal fun logPaginationError(error: CustomException) {
    AppLog.log(6, "📸 [PAGINATION] collectListToObservableResource ERROR: ", error.message, null)
}
