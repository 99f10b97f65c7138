/*
 * Builds two maps describing a failure and passes them, with the throwable, to
 * AnalyticsTracker.captureException. The maps draw on the throwable's response metadata, the
 * CustomException's kind and message, and any JSON decoding error found in the cause chain. Both
 * public extensions route to this one private inline routine.
 */
package com.obberex.core.extensions

import com.obberex.base.data.CustomException
import errorinfo.JsonDiagnostics
import kotlinx.serialization.SerializationException
import analytics.AnalyticsTracker

private suspend inline fun captureErrorToSentryBody(throwable: Throwable, exception: CustomException) {
    val responseMetadata = extractResponseMetadata(throwable)
    // Looks for the first SerializationException in the cause chain and splits its message into error text and JSON input.
    val jsonDiagnostics = run {
        var current: Throwable? = throwable
        while (current != null) {
            if (current is SerializationException) {
                val message = current.message
                if (message == null) {
                    // With no message, the class name is the error text (or a fixed fallback if
                    // that name is null), and there is no input.
                    return@run JsonDiagnostics(error = current::class.simpleName ?: "SerializationException", input = null)
                }
                val inputSeparator = "JSON input:"
                // "Bad token JSON input: {x}" splits into error "Bad token" and input "{x}".
                // Without the separator, input is null and the whole message is the error.
                val rawInput = message.substringAfter(inputSeparator, "").trim()
                val inputSnippet = rawInput.takeIf { it.isNotEmpty() }?.take(1000)
                val errorWithoutInput = message.substringBefore(inputSeparator).trim()
                return@run JsonDiagnostics(
                    error = errorWithoutInput.take(500),
                    input = inputSnippet
                )
            }
            current = current.cause
        }
        // Null when the chain has no SerializationException, so the JSON tag and extras are left
        // out.
        null
    }

    val tags = buildMap {
        put("error_kind", exception.kind.name)
        // The status code appears in both maps under different keys, and the method appears under
        // the same key in both.
        responseMetadata.statusCode?.let { put("http_status", it.toString()) }
        responseMetadata.method?.let { put("http_method", it) }
        if (jsonDiagnostics != null) {
            put("error_source", "json_decoding")
        }
    }

    val extras = buildMap {
        responseMetadata.endpoint?.let { put("api_endpoint", it) }
        responseMetadata.method?.let { put("http_method", it) }
        responseMetadata.statusCode?.let { put("http_status_code", it.toString()) }
        responseMetadata.body?.let { put("response_body", it) }
        exception.message?.let { put("error_message", it) }
        jsonDiagnostics?.let {
            put("json_error", it.error)
            it.input?.let { input -> put("json_input", input) }
        }
    }

    AnalyticsTracker.captureException(throwable, tags, extras)
}

/** Reports a failed function's error (with its HTTP and JSON details) to the crash reporter. */
internal suspend fun Throwable.reportFunctionError(exception: CustomException) = captureErrorToSentryBody(this, exception)

/** Reports a failed flow collection the same way. */
internal suspend fun Throwable.handleCollectError(exception: CustomException) = captureErrorToSentryBody(this, exception)
