/*
 * Pushes data to the list state, letting shouldShowEmpty on the nullable loading type decide
 * whether the empty view shows.
 */
package com.obberex.core.extensions

import com.obberex.base.ui.state.MutableListState

private inline fun collectListShowData(
        crossinline listStatePrivate: () -> MutableListState<Any?>,
        data: List<Any?>,
        type: LoadingType?
    ) {
        listStatePrivate().showDataWithEmpty(data, type.shouldShowEmpty())
    }
