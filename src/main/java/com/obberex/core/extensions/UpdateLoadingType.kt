package com.obberex.core.extensions

import com.obberex.base.ui.state.MutableListState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Update loading type on state on the main dispatcher.
 */
 internal suspend fun updateLoadingType(
    refresh: Boolean,
    state: MutableListState<*>,
    initial: Boolean
) {
    // Main.immediate skips the redispatch when the caller is already on the main thread.
    withContext(Dispatchers.Main.immediate) {
        setLoadingType(refresh, state, initial)
    }
}
