package com.soldenor.core.extensions

import kotlin.coroutines.cancellation.CancellationException

/**
 * Runs [flowFun] into [toTarget]: loading while it runs, then the items (replacing the list when
 * [shouldRefresh], else appended as the next page), or the error, shown once.
 */
suspend fun <T> collectLambdaIntoListState(
    flowFun: suspend () -> List<T>,
    toTarget: MutableListState<T>,
    shouldRefresh: Boolean,
) {
    toTarget.setLoading(loading = true)
    try {
        toTarget.showData(flowFun(), shouldRefresh)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        toTarget.showError(e, true)
    }
}

/** Runs [block] into this state: loading while it runs, then its result as data, or the error. */
suspend fun <T> MutableState<T>.collectStateToObservableResource(block: suspend () -> T) {
    setLoading()
    try {
        showData(block())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // As a Throwable: a CustomException (a repository's NOT_FOUND, no child, no nursery) keeps its kind and message.
        showError(e as Throwable, true)
    }
}
