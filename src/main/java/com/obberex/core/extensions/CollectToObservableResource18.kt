/*
 * Passes the value to the state's showData, casting the nullable argument to T.
 */
package com.obberex.core.extensions

import com.obberex.base.ui.state.MutableState

internal suspend fun <T> showData(  
        state: MutableState<T>,  
        data: T?  
    ) {  
        state.showData(data as T)  
    }
