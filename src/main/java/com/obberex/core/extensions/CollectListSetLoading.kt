/*
 * Reads the list state from the lambda at call time and sets its loading indicator to the given
 * type.
 */
package com.obberex.core.extensions

import com.obberex.base.ui.state.MutableListState

private inline fun collectListSetLoading(
        crossinline listStatePrivate: () -> MutableListState<Any?>,
        type: LoadingType
    ) {
        listStatePrivate().setLoading(type)
    }
