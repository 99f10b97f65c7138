package com.obberex.core.extensions

import com.obberex.base.data.CustomException
import com.obberex.base.ui.state.MutableListState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import java.util.concurrent.CancellationException

/**
 * Convert and log the error, then show it on the main dispatcher and invoke the onError callback.
 * Cancellation is rethrown.
 */
 internal suspend fun <T : Any> collectToObservableResourceErrorCollector(
    throwable: Throwable,
    state: MutableListState<T>,
    onError: ((CustomException) -> Unit)?,
    refresh: Boolean
) {
    // Cancellation must propagate so the coroutine stops instead of showing an error.
    if (throwable is CancellationException) throw throwable
    val error = throwable.toCustomException()
    Logger.log(4, "List flow collection error: $error", throwable)

    // This runs off Main, before the state update.
    throwable.handleCollectError(error)

    withContext(Dispatchers.Main.immediate) {
        // The refresh flag is forwarded so the error is shown with the same mode.
        showErrorWithCallback(onError, error, state, throwable, refresh)
    }
}
