/*
 * Resets the loading indicator on any MutableState, not only list states.
 */
package com.obberex.core.extensions

import com.obberex.base.ui.state.MutableState

/**
 * Clear loading state.
 */
 internal fun clearLoadingBefore(state: MutableState<*>) {
    // Null overwrites any previously set loading type.
    state.setLoading(null)
}
