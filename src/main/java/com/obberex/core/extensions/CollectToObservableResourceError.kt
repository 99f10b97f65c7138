package com.obberex.core.extensions

import com.obberex.base.data.CustomException
import com.obberex.base.ui.state.MutableListState

/**
 * Internal helper: invoke error callback and show error on state.
 */
 internal suspend fun collectToObservableResourceError(
    onError: ((CustomException) -> Unit)?,
    error: CustomException,
    state: MutableListState<*>,
    exception: Exception
) {
    // The callback runs before the state shows the error, and always with true as the second
    // argument, whatever the caller's mode.
    onError?.invoke(error)
    state.showError(exception, true)
}
