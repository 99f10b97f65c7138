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

suspend fun logAndMapException(e: Exception): Exception {
    AppLogger.logMessage("AppDebug: currentException $e")
    return e.mapToException()
}
suspend fun logAndMapThrowable(e: Throwable): Exception {
    AppLogger.logMessage("AppDebug: currentException $e")
    return e.mapToException()
}
suspend fun (suspend () -> Flow<*>).collectToObservableResource(state: MutableListState, showLoader:Boolean, collect:((Any?) -> Unit)? = null, isBackground:Boolean = false){
    // When a load is already running the call does nothing, so a repeated trigger never starts a
    // second collection on the same state.
    if(!state.isLoading){
        // The second flag is true only for a background load while the list already holds data, so
        // a refresh can keep the current items.
        state.setLoading(showLoader, isBackground && state.data.isNotEmpty())
        withContext(Dispatchers.IO){
            this@collectToObservableResource()
                .retryDelay()
                .catch {
                    // The catch sits after retryDelay, so only an error still present after the
                    // retries reaches the state, already mapped to a CustomException.
                    state.setFailed(logAndMapThrowable(it))
                }.collect {
                    // The caller's callback sees each item before the state is marked successful.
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
                    // The catch is upstream of this, so onCompletion runs after both a normal end
                    // and a handled failure.
                    onCompletion?.invoke()
                }.onStart{
                    // onStart runs before the upstream is collected, even though it comes later in
                    // the chain.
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
                    // This variant never calls setSuccess; the callback alone decides what a
                    // received item does to the state.
                    collect(it)
                }
        }
    } else Job()
}

suspend fun Flow<*>.collectToObservableResource(state: MutableState){
    if(!state.isLoading){
        state.setLoading(false)
        withContext(Dispatchers.IO){
            // This variant has no retryDelay, so the first error goes straight to the state.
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

suspend fun Throwable.mapToException(): Exception =
    when (this) {
        is IOException -> CustomException(message = null, type = CustomException.Kind.NETWORK)
        is ClientRequestException -> {
            // Reading the body suspends, which is why the mapping is a suspend function.
            val body = response.bodyAsText()
            val noe = body.trim()
            when(response.status.value){
                                    400 -> {
                        val error = getErrorMessageFromServer(noe)
                        AppLogger.logMessage("AppDebug: 400 error $error")
                        CustomException(
                            message = error,
                            type = CustomException.Kind.HTTP400
                        )
                    }
                                        401 -> {
                        val error = getErrorMessageFromServer(noe)
                        AppLogger.logMessage("AppDebug: Error 401 $error noe as Text $noe")
                        when {

                            // A 401 whose message mentions a token is treated as lost
                            // authorization and gets the localized text; any other 401 keeps the
                            // server message and isUnAuthorized stays false.
                            error.contains("token", ignoreCase = true) -> {
                                CustomException(
                                    message = LocalizedStrings.invalidTokenMessage,
                                    type = CustomException.Kind.NOT_AUTHORIZED,
                                    isUnAuthorized = true
                                )
                            }
                            else -> {
                                CustomException(
                                    message = error,
                                    type = CustomException.Kind.NOT_AUTHORIZED,
                                    isUnAuthorized = false
                                )
                            }
                        }
                    }
                    404 -> {
                        val error = getErrorMessageFromServer(noe)
                        // When the body gave no usable message, the not-found message is empty
                        // instead of the generic default.
                        CustomException.notFound(
                            message = if (error == StringResources.defaultErrorMessage){
                                ""
                            } else error
                        )
                    }
                    409, 422 -> {
                        val error = getErrorMessageFromServer(noe)
                        CustomException(
                            message = error,
                            type = CustomException.Kind.HTTP
                        )
                    }


                    // The body is ignored for 413 and a fixed message is used.
                    413 -> CustomException(
                        message = StringResources.payloadTooLargeMessage,
                        type = CustomException.Kind.HTTP
                    )
                    412 -> {
                        val error = getErrorMessageFromServer(noe)
                        CustomException(
                            message = error,
                            type = CustomException.Kind.NOT_COMPLETED
                        )
                    }
                    428 ->{
                        val error = getErrorMessageFromServer(noe)
                        CustomException(
                            message = error,
                            type = CustomException.Kind.PAYMENT
                        )

                    }
                    429 -> {
                        val error = getErrorMessageFromServer(noe)
                        CustomException(
                            message = error,
                            type = CustomException.Kind.HTTP
                        )
                    }

                    // For 492 the trimmed raw body is the message, not the parsed JSON field.
                    492 -> {
                        CustomException(
                            message = noe,
                            type = CustomException.Kind.USER_NOT_VERIFIED
                        )
                    }
                    else -> CustomException(
                        message = "",
                        type = CustomException.Kind.UNEXPECTED
                    )
                }

            }

                    is ServerResponseException -> CustomException(message = "", type = CustomException.Kind.UNEXPECTED)
    else -> CustomException(message = "", type = CustomException.Kind.UNEXPECTED)
}

/** Runs [firstTry]; uses [fallback] when it returns null or throws. */
fun tryOrFallback(firstTry: () -> String?, fallback: () -> String?): String? =
    try {
        // The fallback covers both a null result and a thrown exception.
        firstTry.invoke() ?: fallback.invoke()
    } catch (e: Throwable) {
        AppLogger.logMessage("AppDebug, tryCatch: $e ")
        fallback.invoke()
    }
/**
 * For the body {"message":"Bad input"} this returns "Bad input". For "oops" (not JSON) or
 * {"code":1} (no message key), the parse throws and the whole body is returned. For an empty body
 * it returns the default error message.
 */
fun getErrorMessageFromServer(responseContent: String): String {
    val noe:String? = tryOrFallback(
        firstTry = { JSONObject(responseContent).getString("message") },
        fallback = { responseContent }
    )
    AppLogger.logMessage("AppDeug: getErrorMessageFromServer() $noe")
    // An empty string is treated the same as no message.
    val newMessage: String? = noe?.takeIf { it.isNotEmpty() }?.let { validNoe -> "$validNoe" }
    val defaultValue: String? = null
    AppLogger.logMessage(
        "AppDeug: getErrorMessageFromServer() message= $noe " +
                "\n newMessage =$newMessage " +
                "\n  defaultMessage= $defaultValue"
    )
    // defaultValue is always null here, so a missing message always becomes
    // StringResources.defaultErrorMessage.
    val defaultMessage: String = newMessage ?: defaultValue ?: StringResources.defaultErrorMessage
    return defaultMessage
}
