package com.obberex.core.extensions

import com.obberex.base.ui.state.MutableListState

/**
 * Show data on state (must run on Main).
 */
 internal fun <T : Any> showDataWithEmpty(
    state: MutableListState<T>,
    list: List<T>,
    withEmpty: Boolean
) {
    // No thread switch here, so callers must already be on Main.
    state.showDataWithEmpty(list, withEmpty)
}
