/*
 * Passes each nurseryFlow value to updateSentryNursery; an exception ends collection and is logged
 * instead of propagating.
 */
package com.soldenor.core.tracking

import logging.Logger

private suspend fun collectNurseryFlow(sync: SentryUserContextSync) {
    try {
        sync.nurseryState.nurseryFlow.collect(sync::updateSentryNursery)
    } catch (e: Exception) {
        Logger.log(4, "SentryUserContextSync nurseryFlow collection failed", e)
    }
}
