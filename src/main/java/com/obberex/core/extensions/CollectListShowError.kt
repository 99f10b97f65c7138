/*
 * Puts the error on the list state through showError, always passing true as its second argument.
 */
package com.obberex.core.extensions

import com.obberex.base.ui.state.MutableListState

private suspend inline fun collectListShowError(
        crossinline listStatePrivate: () -> MutableListState<Any?>,
        error: Throwable,
    ) {
        listStatePrivate().showError(error, true)
    }
