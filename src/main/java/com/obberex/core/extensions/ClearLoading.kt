/*
 * Clears a list state's loading marker by setting it to null.
 */
package com.obberex.core.extensions

import com.obberex.base.ui.state.MutableListState

internal suspend fun <T> clearLoading(state: MutableListState<T>) {  
        state.setLoading(null)  
    }
