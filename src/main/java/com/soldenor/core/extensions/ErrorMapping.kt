package com.soldenor.core.extensions

import com.soldenor.core.data.model.CustomException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.statement.bodyAsText
import java.io.IOException
import logging.AppLogger
import org.json.JSONObject
import resources.StringResources

/* How a failed call becomes the error the screens show (moved here from RxExtensions.kt). */

suspend fun logAndMapException(e: Exception): CustomException {
    AppLogger.logMessage("AppDebug: currentException $e")
    return e.mapToException()
}
suspend fun logAndMapThrowable(e: Throwable): CustomException {
    AppLogger.logMessage("AppDebug: currentException $e")
    return e.mapToException()
}
suspend fun Throwable.mapToException(): CustomException =
    when (this) {
        is IOException -> CustomException(message = null, kind = CustomException.Kind.NETWORK)
        is ClientRequestException -> {
            // Reading the body suspends, which is why the mapping is a suspend function.
            val trimmedBody = response.bodyAsText().trim()
            when(response.status.value){
                                    400 -> {
                        val error = getErrorMessageFromServer(trimmedBody)
                        AppLogger.logMessage("AppDebug: 400 error $error")
                        CustomException(
                            message = error,
                            kind = CustomException.Kind.HTTP400
                        )
                    }
                                        401 -> {
                        val error = getErrorMessageFromServer(trimmedBody)
                        AppLogger.logMessage("AppDebug: Error 401 $error noe as Text $trimmedBody")
                        when {

                            // A 401 whose message mentions a token is treated as lost
                            // authorization and gets the localized text; any other 401 keeps the
                            // server message and isUnAuthorized stays false.
                            error.contains("token", ignoreCase = true) -> {
                                CustomException(
                                    message = StringResources.strings.sessionExpired,
                                    kind = CustomException.Kind.NOT_AUTHORIZED,
                                    isUnAuthorized = true
                                )
                            }
                            else -> {
                                CustomException(
                                    message = error,
                                    kind = CustomException.Kind.NOT_AUTHORIZED,
                                    isUnAuthorized = false
                                )
                            }
                        }
                    }
                    404 -> {
                        val error = getErrorMessageFromServer(trimmedBody)
                        // When the body gave no usable message, the not-found message is empty
                        // instead of the generic default.
                        CustomException.notFound(
                            message = if (error == StringResources.strings.defaultErrorMessage){
                                ""
                            } else error
                        )
                    }
                    409, 422 -> {
                        val error = getErrorMessageFromServer(trimmedBody)
                        CustomException(
                            message = error,
                            kind = CustomException.Kind.HTTP
                        )
                    }


                    // The body is ignored for 413 and a fixed message is used.
                    413 -> CustomException(
                        message = StringResources.strings.fileTooLarge,
                        kind = CustomException.Kind.HTTP
                    )
                    412 -> {
                        val error = getErrorMessageFromServer(trimmedBody)
                        CustomException(
                            message = error,
                            kind = CustomException.Kind.NOT_COMPLETED
                        )
                    }
                    428 ->{
                        val error = getErrorMessageFromServer(trimmedBody)
                        CustomException(
                            message = error,
                            kind = CustomException.Kind.PAYMENT
                        )

                    }
                    429 -> {
                        val error = getErrorMessageFromServer(trimmedBody)
                        CustomException(
                            message = error,
                            kind = CustomException.Kind.HTTP
                        )
                    }

                    // For 492 the trimmed raw body is the message, not the parsed JSON field.
                    492 -> {
                        CustomException(
                            message = trimmedBody,
                            kind = CustomException.Kind.USER_NOT_VERIFIED
                        )
                    }
                    else -> CustomException(
                        message = "",
                        kind = CustomException.Kind.UNEXPECTED
                    )
                }

            }

                    is ServerResponseException -> CustomException(message = "", kind = CustomException.Kind.UNEXPECTED)
    else -> CustomException(message = "", kind = CustomException.Kind.UNEXPECTED)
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
    val serverMessage: String? = tryOrFallback(
        firstTry = { JSONObject(responseContent).getString("message") },
        fallback = { responseContent }
    )
    AppLogger.logMessage("AppDeug: getErrorMessageFromServer() $serverMessage")
    // An empty string is treated the same as no message.
    val newMessage: String? = serverMessage?.takeIf { it.isNotEmpty() }
    val defaultValue: String? = null
    AppLogger.logMessage(
        "AppDeug: getErrorMessageFromServer() message= $serverMessage " +
                "\n newMessage =$newMessage " +
                "\n  defaultMessage= $defaultValue"
    )
    // defaultValue is always null here, so a missing message always becomes
    // StringResources.strings.defaultErrorMessage.
    return newMessage ?: defaultValue ?: StringResources.strings.defaultErrorMessage
}
