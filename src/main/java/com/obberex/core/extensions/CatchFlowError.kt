/*
 * Turns a failure caught while collecting a flow into log output, a report and an error state.
 * Cancellation is rethrown untouched. Any other throwable is converted to a custom exception,
 * logged and reported, and then passed with the refresh flag to showErrorAndReport on the main
 * dispatcher.
 */
package com.obberex.core.extensions

import com.obberex.base.ui.state.MutableState
import io.github.aakira.napier.Napier
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun <T>    catchFlowError(error: Throwable,  
                                          state: MutableState<T>,  
                                          isRefresh: Boolean) {  
        // Cancellation is rethrown so that a cancelled collector stops instead of being shown as
        // an error.
        when (error) {  
            is CancellationException -> throw error  
            else -> {  
                val customException = error.toCustomException()  
                // Log detailed error information  
                Napier.e("Flow collection error: $customException", error)  
                error.reportFunctionError(customException)  
                // Handle error on UI thread  
                withContext(Dispatchers.Main.immediate) {  
                    showErrorAndReport(  
                        customException,  
                        state,  
                        error,  
                        isRefresh,  
                    )  
                }  
            }  
        }  
    }
