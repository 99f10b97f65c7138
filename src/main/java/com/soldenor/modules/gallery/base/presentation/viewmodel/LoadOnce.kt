package com.soldenor.modules.gallery.base.presentation.viewmodel

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import logging.AppLogger

/**
 * Runs the request behind this flow once and gives its first value, or null when it failed (the
 * failure is logged). Cancellation is passed on.
 */
suspend fun <T> Flow<T>.loadOnce(): T? =
    try {
        firstOrNull()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        AppLogger.log(AppLogger.logger, "AppDebug: loadOnce failed $e")
        null
    }
