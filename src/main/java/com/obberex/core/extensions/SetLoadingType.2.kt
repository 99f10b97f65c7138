package com.obberex.core.extensions

import com.obberex.base.ui.state.MutableListState

/**
 * Set loading type on state (must run on Main).
 */
 internal fun setLoadingType(
    refresh: Boolean,
    state: MutableListState<*>,
    initial: Boolean
) {
    // REFRESH only when refreshing a non-empty list; an empty one shows INITIAL or LOAD_MORE. For
    // example, refresh=true, no data, initial=true gives INITIAL.
    state.setLoading(
        if (refresh && state.getData().isNotEmpty()) LoadingType.REFRESH
        else if (initial) LoadingType.INITIAL else LoadingType.LOAD_MORE
    )
}
