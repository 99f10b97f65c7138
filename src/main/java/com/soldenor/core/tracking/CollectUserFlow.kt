/*
 * Feeds each userFlow value into updateSentryUser; if collection throws, the error is logged and
 * the function returns normally.
 */
package com.soldenor.core.tracking

import logging.Logger

private suspend fun collectUserFlow(sync: SentryUserContextSync) {
    try {
        sync.userState.userFlow.collect(sync::updateSentryUser)
    } catch (e: Exception) {
        Logger.log(4, "SentryUserContextSync userFlow collection failed", e)
    }
}
