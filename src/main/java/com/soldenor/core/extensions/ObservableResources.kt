package com.soldenor.core.extensions

import com.obberex.base.ui.state.MutableListState
import com.obberex.base.ui.state.MutableState
import com.obberex.core.extensions.LoadingType
import logging.AppLogger
import kotlin.coroutines.cancellation.CancellationException

/*
 * Run a request into a screen state: loading first, then the answer, or the error shown once,
 * on the states of com.obberex.base.ui.state.
 */

/** Loads a list into [state]; [withRefresh] replaces what the list held, otherwise appends. */
suspend fun <T> collectListToObservableResource(
    block: suspend () -> List<T>,
    state: MutableListState<T>,
    withRefresh: Boolean,
) {
    state.setLoading(if (withRefresh) LoadingType.REFRESH else LoadingType.LOAD_MORE)
    try {
        state.showData(block(), withRefresh)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        AppLogger.log("AppDebug: request failed $e")
        state.showError(e, true)
    }
}

/**
 * Runs [block] with [mutable] loading, shows its answer there and hands it to [onSuccessAction];
 * a failure is shown once and handed to [onErrorAction].
 */
suspend fun <T> collectStateToObservableResource(
    block: suspend () -> T,
    mutable: MutableState<T>,
    onSuccessAction: (T) -> Unit,
    onErrorAction: ((Throwable) -> Unit)? = null,
) {
    mutable.setLoading(LoadingType.INITIAL)
    try {
        val result = block()
        mutable.showData(result)
        onSuccessAction(result)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        AppLogger.log("AppDebug: request failed $e")
        mutable.showError(e, true)
        onErrorAction?.invoke(e)
    }
}

/** Runs [block]; its answer goes to [onSuccessAction], a failure to [onErrorAction]. */
suspend fun <T> collectData(
    block: suspend () -> T,
    onSuccessAction: suspend (T) -> Unit,
    onErrorAction: suspend (Throwable) -> Unit,
) {
    val result = try {
        block()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        AppLogger.log("AppDebug: request failed $e")
        onErrorAction(e)
        return
    }
    onSuccessAction(result)
}
