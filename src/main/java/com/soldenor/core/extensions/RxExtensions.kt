/*
 * Extensions that collect a Flow on Dispatchers.IO and mirror its outcome into a state holder. The
 * state is set loading before collection, errors pass through logAndMapThrowable into setFailed,
 * and emissions lead to setSuccess or to a caller callback. The state-bound variants return
 * without collecting while isLoading is already true, so a repeated request during a load is
 * dropped. collectData touches no state and only reports errors.
 */
package com.soldenor.core.extensions

import com.soldenor.core.data.model.CustomException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.statement.bodyAsText
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.withContext
import logging.AppLogger
import org.json.JSONObject
import resources.StringResources
import theme.LocalizedStrings

suspend fun (suspend () -> Flow<*>).collectToObservableResource(state: MutableListState, showLoader:Boolean, collect:((Any?) -> Unit)? = null, isBackground:Boolean = false){
    if(!state.isLoading){
        // The second flag is true only for a background refresh over a non-empty list, e.g.
        // isBackground true with three items already loaded.
        state.setLoading(showLoader, isBackground && state.data.isNotEmpty())
        withContext(Dispatchers.IO){
            // The factory is invoked inside the IO context, so building the flow also runs off the
            // caller's dispatcher.
            this@collectToObservableResource()
                .retryDelay()
                .catch {
                    state.setFailed(logAndMapThrowable(it))
                }.collect {
                    // The callback sees each item before the state is marked successful.
                    collect?.invoke(it)
                    state.setSuccess(it)
                }
        }
    } else Job()
}

suspend fun (suspend () -> Flow<*>).collectToObservableResource(state: MutableState, catch:((Throwable) -> Unit)? = null, onStart:(suspend() -> Unit)? = null, onCompletion:(suspend() -> Unit)? = null){
    if(!state.isLoading){
        state.setLoading()
        withContext(Dispatchers.IO){
            this@collectToObservableResource()
                .retryDelay()
                .catch {
                    it.printStackTrace()
                    state.setFailed(logAndMapThrowable(it))
                    catch?.invoke(it)
                }.onCompletion{
                    onCompletion?.invoke()
                }.onStart{
                    onStart?.invoke()
                }.collect {
                    state.setSuccess()
                }
        }
    } else Job()
}

suspend fun Flow<*>.collectToObservableResource(state: MutableListState, showLoader:Boolean, collect:(Any?) -> Unit, isBackground:Boolean = false){
    if(!state.isLoading){
        state.setLoading(showLoader, isBackground && state.data.isNotEmpty())
        withContext(Dispatchers.IO){
            this@collectToObservableResource
                .retryDelay()
                .catch {
                    state.setFailed(logAndMapThrowable(it))
                }.collect {
                    // There is no setSuccess here, so the success state is left to the caller's
                    // callback.
                    collect(it)
                }
        }
    } else Job()
}

suspend fun Flow<*>.collectToObservableResource(state: MutableState){
    if(!state.isLoading){
        state.setLoading(false)
        withContext(Dispatchers.IO){
            // Unlike the other variants, no retryDelay is applied.
            this@collectToObservableResource.catch {
                state.setFailed(logAndMapThrowable(it))
            }.collect{
                state.setSuccess()
            }
        }
    } else Job()
}

suspend fun collectData(flow: suspend () -> Flow<*>, collect:(Any?) -> Unit, catch: (Throwable) -> Unit) =
    withContext(Dispatchers.IO){
        flow()
            .retryDelay()
            .catch {
                catch(it)
                // The caller's handler runs before the error is printed and logged.
                it.printStackTrace()
                AppLogger.logException(it)
            }.collect {
                collect(it)
            }
    }
