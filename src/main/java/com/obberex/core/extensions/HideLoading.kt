/*
 * Clears the loading marker of a single-value state by setting it to null.
 */
package com.obberex.core.extensions

import com.obberex.base.ui.state.MutableState

internal suspend fun <T> hideLoading(  
        state: MutableState<T>,  
    ) {  
        state.setLoading(null)  
    }
