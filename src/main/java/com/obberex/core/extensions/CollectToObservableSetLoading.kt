/*
 * Sets the given loading type, which may be null, on the state that the lambda returns.
 */
package com.obberex.core.extensions

import com.obberex.base.ui.state.MutableState

private inline fun collectToObservableSetLoading(
        crossinline stateObservable: () -> MutableState<*>,
        type: LoadingType?
    ) {
        stateObservable().setLoading(type)
    }
