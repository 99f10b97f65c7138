/*
 * Pairs a bounds supplier with a cancellable continuation, mainly for readable debug output.
 */
package app.request

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineName

class Request(
    val currentBounds: () -> Any?,
    val continuation: CancellableContinuation<*>
) {
    /**
     * Shows the hash in hex and any CoroutineName in brackets; currentBounds is invoked on every
     * call.
     */
    override fun toString(): String {
        val coroutine = continuation.context[CoroutineName]?.name
        return "Request@${hashCode().toString(16)}${coroutine?.let { "[$it](" } ?: "("}" +
                "currentBounds()=${currentBounds()}, continuation=$continuation)"
    }
}
