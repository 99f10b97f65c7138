package com.soldenor.modules.gallery.base.presentation.viewmodel

import com.soldenor.core.extensions.MutableState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import logging.AppLogger

/**
 * Runs the request behind this flow once, with its progress in [state]: loading, then the value
 * (the screens read a true delete or download result there), or the failure (logged) as the
 * state's error. Cancellation is passed on.
 */
suspend fun <T> Flow<T>.loadOnce(state: MutableState<T>) {
    state.setLoading()
    try {
        firstOrNull()?.let { state.showData(it) } ?: state.hideLoading()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        AppLogger.log(AppLogger.logger, "AppDebug: loadOnce failed $e")
        state.showError(e, false)
    }
}
