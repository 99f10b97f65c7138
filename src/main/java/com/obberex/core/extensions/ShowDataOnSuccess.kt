/*
 * Hands a successful result to the state's showData, casting the nullable result to T.
 * handleSuccess calls it on the main dispatcher.
 */
package com.obberex.core.extensions

import com.obberex.base.ui.state.MutableState

internal suspend fun <T> showDataOnSuccess(  
        state: MutableState<T>,  
        result: T?  
    ) {  
        state.showData(result as T)  
    }
