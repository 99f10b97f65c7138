package com.obberex.core.extensions

import com.obberex.base.data.CustomException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.CancellationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.io.IOException

/**
 * Maps any failure to the CustomException the screens show. A CustomException is kept as is; an
 * HTTP error takes the "message" field of the server's JSON body (the whole body when it is not
 * JSON); a missing connection is NETWORK. Reading the body suspends.
 */
suspend fun Throwable?.toCustomException(): CustomException = when (this) {
    null -> CustomException(null, CustomException.Kind.UNEXPECTED)
    is CustomException -> this
    is CancellationException -> CustomException(message, CustomException.Kind.CANCELLED)
    is IOException -> CustomException(null, CustomException.Kind.NETWORK)
    is ClientRequestException -> {
        val serverMessage = serverMessage(this)
        when (response.status.value) {
            400 -> CustomException(serverMessage, CustomException.Kind.HTTP400)
            // Only a 401 about the token means the session is gone.
            401 -> CustomException(
                serverMessage, CustomException.Kind.NOT_AUTHORIZED,
                isUnAuthorized = serverMessage?.contains("token", ignoreCase = true) == true
            )
            403 -> CustomException(serverMessage, CustomException.Kind.NOT_AUTHENTICATED)
            404 -> CustomException.notFound(serverMessage)
            412 -> CustomException(serverMessage, CustomException.Kind.NOT_COMPLETED)
            428 -> CustomException(serverMessage, CustomException.Kind.PAYMENT)
            else -> CustomException(serverMessage, CustomException.Kind.HTTP)
        }
    }
    is ServerResponseException -> CustomException(serverMessage(this), CustomException.Kind.UNEXPECTED)
    else -> CustomException(message, CustomException.Kind.UNEXPECTED)
}

@JvmName("toCustomExceptionOf")
suspend fun toCustomException(e: Throwable?): CustomException = e.toCustomException()

private suspend fun serverMessage(e: ResponseException): String? {
    val body = runCatching { e.response.bodyAsText().trim() }.getOrNull()
    if (body.isNullOrEmpty()) return null
    val fromJson = runCatching {
        (Json.parseToJsonElement(body) as? JsonObject)?.get("message")?.jsonPrimitive?.content
    }.getOrNull()
    return (fromJson ?: body).takeIf { it.isNotEmpty() }
}

/** The text to show for an error: its message, else a plain fallback. */
fun CustomException.toUserMessage(): String = message?.takeIf { it.isNotBlank() } ?: when (kind) {
    CustomException.Kind.NETWORK -> "No internet connection"
    else -> "Something went wrong"
}

fun CustomException.toErrorMessage(): String = toUserMessage()

fun CustomException.toMessage(): String = toUserMessage()

/**
 * Holder of the same helpers for callers that reach them through the file's class name.
 */
object CoroutineExtensions {
    suspend fun toCustomException(e: Throwable?): CustomException = e.toCustomException()

    fun toErrorMessage(e: CustomException): String = e.toErrorMessage()

    /**
     * Loads a list into [state] (replacing what it shows). With [afterShowData], [loadUsers] gets
     * the list once it is shown. With [handleError] a failure is shown on the state, otherwise it
     * is thrown to the caller.
     */
    suspend fun <T> loadList(
        list: suspend () -> List<T>,
        state: com.obberex.base.ui.state.MutableListState<T>,
        afterShowData: Boolean = false,
        loadUsers: (suspend (List<T>) -> Unit)? = null,
        handleError: Boolean = true,
    ) {
        val data = try {
            kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) { list() }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            if (!handleError) throw e
            state.showError(e.toCustomException())
            return
        }
        kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main.immediate) { state.showData(data, clear = true) }
        if (afterShowData) loadUsers?.invoke(data)
    }
}

/** The text to show for a failure, or [fallback] (else a plain text) when it has none. */
fun getErrorMessage(error: Throwable?, fallback: String? = null): String =
    (error as? CustomException)?.toUserMessage()?.takeIf { error.message != null }
        ?: error?.message?.takeIf { it.isNotBlank() }
        ?: fallback
        ?: "Something went wrong"
