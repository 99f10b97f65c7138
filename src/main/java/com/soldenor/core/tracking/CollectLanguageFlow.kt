/*
 * Passes each languageFlow value to updateSentryLanguage; if collection throws, the error is
 * logged and not rethrown.
 */
package com.soldenor.core.tracking

import logging.Logger

private suspend fun collectLanguageFlow(sync: SentryUserContextSync) {
    try {
        sync.languageState.languageFlow.collect(sync::updateSentryLanguage)
    } catch (e: Exception) {
        Logger.log(4, "SentryUserContextSync languageFlow collection failed", e)
    }
}
