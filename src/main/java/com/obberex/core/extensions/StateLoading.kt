package com.obberex.core.extensions

import com.obberex.base.data.CustomException
import com.obberex.base.ui.state.MutableListState
import com.obberex.base.ui.state.MutableState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.withContext
import logging.Logger

/*
 * Running a request into a screen state: mark the state loading, run the request off the main
 * thread, then show its data or its error on the state. Cancellation always propagates.
 * A state that is already loading is left alone unless the call forces it.
 */

/**
 * Loads one value into [state]. A null [type] counts as INITIAL. [onSuccess] sees the data after
 * the state shows it; [onError] sees the mapped error after the state shows it.
 */
suspend fun <T> loadIntoState(
    block: suspend () -> T,
    state: MutableState<T>,
    type: LoadingType? = LoadingType.INITIAL,
    onSuccess: ((T) -> Unit)? = null,
    onError: ((CustomException) -> Unit)? = null,
    forceLoad: Boolean? = null,
) {
    if (forceLoad != true && state.isLoading()) return
    withContext(Dispatchers.Main.immediate) { state.setLoading(type ?: LoadingType.INITIAL) }
    try {
        val data = withContext(Dispatchers.IO) { block() }
        withContext(Dispatchers.Main.immediate) { state.showData(data) }
        onSuccess?.invoke(data)
    } catch (e: CancellationException) {
        withContext(Dispatchers.Main.immediate + kotlinx.coroutines.NonCancellable) { state.hideLoading() }
        throw e
    } catch (e: Throwable) {
        val error = e.toCustomException()
        Logger.log(4, "State request failed: $error", e)
        withContext(Dispatchers.Main.immediate) { state.showError(error) }
        onError?.invoke(error)
    }
}

/**
 * Loads a list into [state]. With [clear] the loaded items replace the shown ones, otherwise
 * they are appended (a next page). [type] defaults to INITIAL for a clearing load and LOAD_MORE
 * otherwise; REFRESH is used instead of INITIAL while items are shown.
 */
suspend fun <T> loadIntoListState(
    block: suspend () -> List<T>,
    state: MutableListState<T>,
    clear: Boolean = true,
    onSuccess: ((List<T>) -> Unit)? = null,
    force: Boolean = false,
    type: LoadingType? = null,
    onError: ((CustomException) -> Unit)? = null,
) {
    if (!force && state.isLoading()) return
    val loadingType = type ?: when {
        !clear -> LoadingType.LOAD_MORE
        state.data.isNotEmpty() -> LoadingType.REFRESH
        else -> LoadingType.INITIAL
    }
    withContext(Dispatchers.Main.immediate) {
        if (loadingType == LoadingType.REFRESH_WITH_CLEAR) state.clear()
        state.setLoading(loadingType)
    }
    try {
        val data = withContext(Dispatchers.IO) { block() }
        withContext(Dispatchers.Main.immediate) { state.showDataWithEmpty(data, clear) }
        onSuccess?.invoke(data)
    } catch (e: CancellationException) {
        withContext(Dispatchers.Main.immediate + kotlinx.coroutines.NonCancellable) { state.setLoading(null) }
        throw e
    } catch (e: Throwable) {
        val error = e.toCustomException()
        Logger.log(4, "List request failed: $error", e)
        withContext(Dispatchers.Main.immediate) { state.showError(error) }
        onError?.invoke(error)
    }
}

/** Collects a flow of values into [state]; each value is shown as it comes. */
suspend fun <T> Flow<T>.collectInto(
    state: MutableState<T>,
    type: LoadingType? = LoadingType.INITIAL,
    onError: ((CustomException) -> Unit)? = null,
) {
    withContext(Dispatchers.Main.immediate) { state.setLoading(type ?: LoadingType.INITIAL) }
    catch { e ->
        if (e is CancellationException) throw e
        val error = e.toCustomException()
        withContext(Dispatchers.Main.immediate) { state.showError(error) }
        onError?.invoke(error)
    }.collect { data -> withContext(Dispatchers.Main.immediate) { state.showData(data) } }
}

/** Collects a flow of lists into [state]; each list replaces the shown items. */
@JvmName("collectListInto")
suspend fun <T> Flow<List<T>>.collectInto(
    state: MutableListState<T>,
    type: LoadingType? = LoadingType.INITIAL,
    onError: ((CustomException) -> Unit)? = null,
) {
    withContext(Dispatchers.Main.immediate) { state.setLoading(type ?: LoadingType.INITIAL) }
    catch { e ->
        if (e is CancellationException) throw e
        val error = e.toCustomException()
        withContext(Dispatchers.Main.immediate) { state.showError(error) }
        onError?.invoke(error)
    }.collect { data -> withContext(Dispatchers.Main.immediate) { state.showDataWithEmpty(data, type != LoadingType.LOAD_MORE) } }
}

/** [loadIntoState] with the request as receiver. */
suspend fun <T> (suspend () -> T).executeRequest(
    state: MutableState<T>,
    onSuccess: ((T) -> Unit)? = null,
    onError: ((CustomException) -> Unit)? = null,
) = loadIntoState(this, state, LoadingType.INITIAL, onSuccess, onError)

/** [loadIntoState] by named parts: the request, the state, and what to do after. */
suspend fun <T> executeRequest(
    block: suspend () -> T,
    state: MutableState<T>,
    onSuccess: ((T) -> Unit)? = null,
    onError: ((CustomException) -> Unit)? = null,
    type: LoadingType? = LoadingType.INITIAL,
) = loadIntoState(block, state, type, onSuccess, onError)

/**
 * Runs a request without a screen state, on [dispatcher]; the result or the mapped error goes
 * to the callbacks.
 */
suspend fun <T> executeRequest(
    block: suspend () -> T,
    dispatcher: CoroutineDispatcher,
    onSuccess: (T) -> Unit,
    onError: suspend (CustomException) -> Unit,
) {
    val result = try {
        withContext(dispatcher) { block() }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        onError(e.toCustomException())
        return
    }
    onSuccess(result)
}

/** [loadIntoListState] with the request as receiver. */
suspend fun <T> (suspend () -> List<T>).executeListRequest(
    state: MutableListState<T>,
    clear: Boolean = true,
    onSuccess: ((List<T>) -> Unit)? = null,
    type: LoadingType? = null,
) = loadIntoListState(this, state, clear, onSuccess, type = type)

/** [loadIntoState] by named parts. */
suspend fun <T> executeWithState(
    fetch: suspend () -> T,
    displayState: MutableState<T>,
    onSuccess: ((T) -> Unit)? = null,
    onError: ((CustomException) -> Unit)? = null,
    type: LoadingType? = LoadingType.INITIAL,
) = loadIntoState(fetch, displayState, type, onSuccess, onError)

/** [loadIntoListState] by position: request, state, clear, onSuccess, force. */
suspend fun <T> executeWithListState(
    block: suspend () -> List<T>,
    state: MutableListState<T>,
    clear: Boolean,
    onSuccess: ((List<T>) -> Unit)? = null,
    force: Boolean = false,
) = loadIntoListState(block, state, clear, onSuccess, force)

/** Runs a request for its callbacks only, without a state. */
suspend fun <T> loadWithCallbacks(
    block: suspend () -> T,
    onSuccess: (T) -> Unit,
    onError: (CustomException) -> Unit,
) = executeRequest(block, Dispatchers.IO, onSuccess) { onError(it) }

/**
 * Loads a page into [state]: with [shouldSet] the items are added to the shown ones (repeats
 * dropped), kept to the last [listLimit] when given. A failure shows on the state; [lockOnError]
 * keeps it from being cleared by the next load.
 */
suspend fun <T> loadWithState(
    block: suspend () -> List<T>,
    state: MutableListState<T>,
    shouldSet: Boolean = true,
    listLimit: Int? = null,
    lockOnError: Boolean = false,
) {
    if (state.isLoading()) return
    if (!lockOnError || state.state.error == null) {
        withContext(Dispatchers.Main.immediate) {
            state.setLoading(if (state.data.isEmpty()) LoadingType.INITIAL else LoadingType.LOAD_MORE)
        }
    }
    try {
        val data = withContext(Dispatchers.IO) { block() }
        if (!shouldSet) {
            withContext(Dispatchers.Main.immediate) { state.setLoading(null) }
            return
        }
        val limited = listLimit?.let { limit -> (state.data + data).distinct().takeLast(limit) }
        withContext(Dispatchers.Main.immediate) {
            if (limited != null) state.showData(limited, clear = true) else state.showData(data, clear = false)
        }
    } catch (e: CancellationException) {
        withContext(Dispatchers.Main.immediate + kotlinx.coroutines.NonCancellable) { state.setLoading(null) }
        throw e
    } catch (e: Throwable) {
        val error = e.toCustomException()
        withContext(Dispatchers.Main.immediate) { state.showError(error) }
    }
}

/** [loadIntoState] by the names the detail screens use: run [execute] into [state], then [then] or [error]. */
suspend fun <T> execute(
    execute: suspend () -> T,
    state: MutableState<T>,
    loadingType: LoadingType? = LoadingType.INITIAL,
    then: ((T) -> Unit)? = null,
    error: ((CustomException) -> Unit)? = null,
) = loadIntoState(execute, state, loadingType, then, error)

/** [loadIntoState] for a request whose result only the state needs. */
suspend fun <T> runWithState(
    block: suspend () -> T,
    state: MutableState<T>,
    loadingType: LoadingType? = LoadingType.INITIAL,
) = loadIntoState(block, state, loadingType)
