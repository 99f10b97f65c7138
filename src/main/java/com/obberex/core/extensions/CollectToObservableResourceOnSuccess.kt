package com.obberex.core.extensions

import com.obberex.base.ui.state.MutableListState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger

/**
 * Show the data on the main dispatcher, then invoke the onSuccess callback, logging any failure.
 */
 internal suspend fun <T : Any> collectToObservableResourceOnSuccess(
    list: List<T>,
    state: MutableListState<T>,
    refresh: Boolean,
    onSuccess: ((List<T>) -> Unit)?
) {
    withContext(Dispatchers.Main.immediate) {
        // The refresh flag is passed as withEmpty, so only refreshes may show the empty state.
        showDataWithEmpty(state, list, refresh)
    }
    try {
        // The data is already on screen, so a failing callback is only logged and never undoes it.
        onSuccess?.invoke(list)
    } catch (e: Throwable) {
        Logger.log(4, "Error in doOnSuccess", e)
    }
}
