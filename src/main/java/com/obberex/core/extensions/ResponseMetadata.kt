package com.obberex.core.extensions

import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.bodyAsText

/** What an HTTP failure says about its request: status, method, endpoint and (the start of) the body. */
data class ResponseMetadata(
    val statusCode: Int? = null,
    val method: String? = null,
    val endpoint: String? = null,
    val body: String? = null,
)

/** Reads the metadata from the first HTTP failure in the cause chain; all null when there is none. */
suspend fun extractResponseMetadata(throwable: Throwable): ResponseMetadata {
    var current: Throwable? = throwable
    while (current != null) {
        if (current is ResponseException) {
            val response = current.response
            return ResponseMetadata(
                statusCode = response.status.value,
                method = response.call.request.method.value,
                endpoint = response.call.request.url.encodedPath,
                body = runCatching { response.bodyAsText() }.getOrNull()?.take(2000),
            )
        }
        current = current.cause?.takeIf { it !== current }
    }
    return ResponseMetadata()
}
