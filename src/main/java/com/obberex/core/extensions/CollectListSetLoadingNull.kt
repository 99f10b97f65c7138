/*
 * Clears the list state's loading type by passing null to setLoading.
 */
package com.obberex.core.extensions

import com.obberex.base.ui.state.MutableListState

private inline fun collectListSetLoadingNull(
        crossinline listStatePrivate: () -> MutableListState<Any?>
    ) {
        listStatePrivate().setLoading(null)
    }
