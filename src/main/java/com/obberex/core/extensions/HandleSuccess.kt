package com.obberex.core.extensions

import com.obberex.base.ui.state.MutableState
import io.github.aakira.napier.Napier
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/**
 * Suspends until the main-thread update finishes, so the caller resumes only after the state shows
 * the data.
 */
internal suspend fun <T> handleSuccess(  
        flow: Flow<T>,  
        data: T,  
        state: MutableState<T>,  
    ) {  

        // No doBeforeSuccess block is set here, so this result never holds an error  
        runCatching { null }.exceptionOrNull()?.let { e ->  
            Napier.e("Error in doBeforeSuccess", e)  
        }  
        // Show data on UI thread  
        withContext(Dispatchers.Main.immediate) {  
            // Dispatchers.Main.immediate skips the re-dispatch when already on the main thread.
            showDataOnSuccess(  
                state,  
                result = data,  
            )  
        }  
        // No doOnSuccess block is set here, so this result never holds an error  
        runCatching { null }.exceptionOrNull()?.let { e ->  
            Napier.e("Error in doOnSuccess", e)  
        }  
    }
