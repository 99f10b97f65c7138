/*
 * Wraps a URL and a callback into one request-configuring function whose kind picks the branch.
 * Kind 0 only reports to the handler whether a URL is present. Kinds 1 to 4 forward the url, the
 * handler and the HttpRequestBuilder to SSE builder helpers, and kinds from 5 on forward the same
 * three to WebSocket builder helpers. The first public constructor fixes kind to 0, and the second
 * lets the caller choose it.
 */
package app.chat.screen

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.plugins.sse.BuildersKt as SseBuilders
import io.ktor.client.plugins.websocket.BuildersKt as WebSocketBuilders

class HttpRequestConfigurer private constructor(
    private val kind: Int,
    private val url: String?,
    private val handler: (Any?) -> Unit
) :
    Function1<Any?, Any?> {

    /**
     * Builds the kind 0 form, in which the argument given to invoke is ignored.
     */
    constructor(handler: (Any?) -> Unit, url: String?) : this(0, url, handler)

    constructor(url: String?, handler: (Any?) -> Unit, kind: Int) : this(kind, url, handler)

    // kind selects which of the merged callbacks runs.
    override fun invoke(value: Any?): Any? {
        return when (kind) {

            0 -> {
                // Example: a null url calls handler(false), and any non-null url calls
                // handler(true).
                handler(url != null)
                Unit
            }

            1 -> {
                SseBuilders.i(url, handler, value as HttpRequestBuilder)

            }
            2 -> {
                SseBuilders.v(url, handler, value as HttpRequestBuilder)

            }
            3 -> {
                SseBuilders.a(url, handler, value as HttpRequestBuilder)

            }
            4 -> {
                SseBuilders.n(url, handler, value as HttpRequestBuilder)

            }
            5 -> {
                WebSocketBuilders.i(url, handler, value as HttpRequestBuilder)

            }
            6 -> {
                WebSocketBuilders.c(url, handler, value as HttpRequestBuilder)

            }

            else -> {
                // Every kind other than 0 to 6, negatives included, takes this WebSocket branch.
                WebSocketBuilders.n(url, handler, value as HttpRequestBuilder)
            }

        }

    }
}
