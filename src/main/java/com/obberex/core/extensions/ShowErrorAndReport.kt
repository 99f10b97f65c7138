/*
 * Shows the original throwable as the state's error and passes the refresh flag through.
 * catchFlowError calls this on the main dispatcher.
 */
package com.obberex.core.extensions

import com.obberex.base.data.CustomException
import com.obberex.base.ui.state.MutableState

internal suspend fun <T>  showErrorAndReport(customException: CustomException,  
        state: MutableState<T>,  
        throwable: Throwable,  
        isRefresh: Boolean) {  
        // Show error state on UI thread  
        state.showError(throwable, isRefresh)  
    }
