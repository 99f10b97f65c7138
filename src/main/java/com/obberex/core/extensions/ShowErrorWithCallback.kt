package com.obberex.core.extensions

import com.obberex.base.data.CustomException
import com.obberex.base.ui.state.MutableListState

/**
 * Invoke the onError callback and show the error on state (must run on Main).
 */
 internal suspend fun showErrorWithCallback(
    onError: ((CustomException) -> Unit)?,
    error: CustomException,
    state: MutableListState<*>,
    throwable: Throwable,
    refresh: Boolean
) {
    // The callback sees the error before the state changes.
    onError?.invoke(error)
    state.showError(throwable, refresh)
}
