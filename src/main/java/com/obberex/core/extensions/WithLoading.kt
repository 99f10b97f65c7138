package com.obberex.core.extensions

import com.obberex.base.data.CustomException
import com.obberex.base.ui.state.MutableListState
import com.obberex.base.ui.state.MutableState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

/**
 * Runs [block] with [state] showing [type] loading, then shows its result, or the error (mapped to
 * a CustomException, also handed to [onError]). [onSuccess] sees the result before it is shown.
 * Cancellation is not an error and is passed on.
 */
suspend fun <T> withLoading(
    type: LoadingType = LoadingType.INITIAL,
    state: MutableState<T>,
    onSuccess: suspend (T) -> Any? = {},
    onError: suspend (CustomException) -> Unit = {},
    block: suspend () -> T,
) {
    state.setLoading(type)
    try {
        val result = block()
        onSuccess(result)
        state.showData(result)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        val error = e.toCustomException()
        onError(error)
        state.showError(error)
    }
}

/**
 * The list form: a refresh or first load replaces the list, a LOAD_MORE page is added to it.
 */
suspend fun <T> withLoading(
    block: suspend () -> List<T>,
    state: MutableListState<T>,
    onError: suspend (CustomException) -> Unit = {},
    type: LoadingType = LoadingType.INITIAL,
) {
    state.setLoading(type)
    try {
        state.showData(block(), type.isFirstPage())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        val error = e.toCustomException()
        onError(error)
        state.showError(error)
    }
}

/** Shows every value of the flow in [state], the first one after [type] loading; an error ends it. */
suspend fun <T> Flow<T>.withLoading(state: MutableState<T>, type: LoadingType = LoadingType.INITIAL) {
    state.setLoading(type)
    try {
        collect { state.showData(it) }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        state.showError(e.toCustomException())
    }
}
