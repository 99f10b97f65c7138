/*
 * Resets a list state's loading indicator to none.
 */
package com.obberex.core.extensions

import com.obberex.base.ui.state.MutableListState

/**
 * Clear loading state.
 */
 internal fun clearLoadingAfter(state: MutableListState<*>) {
    // Null overwrites whichever LoadingType setLoadingType last stored.
    state.setLoading(null)
}
