/*
 * Holds shared sentinel tokens and a reusable zero-length continuation array for a flow
 * implementation, plus a helper that runs a suspend block while a coroutine context's thread state
 * is installed. The helper sets that state, starts the block, and always restores the previous
 * state before returning.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow3

import app.coroutines.SuspendBlocks
import app.tokens.Symbol
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext

object SharedFlowUtils {


    val EMPTY_SLOTS = arrayOfNulls<Continuation<Unit>?>(0)
    val NULL_TOKEN = Symbol("NULL", 10, false)
    val UNINITIALIZED_TOKEN = Symbol("UNINITIALIZED", 10, false)
    val DONE_TOKEN = Symbol("DONE", 10, false)


    fun runInContext(context: CoroutineContext, oldState: Any?, newState: Any?, block: Function2<Any?, Continuation<Any?>, *>?, continuation: Continuation<Any?>): Any? {
        // Runs the block with the thread context of the given context installed
        val restoreState: Any? = updateThreadContext(context, newState)
        return try {
            val frame = ContextContinuation(continuation, context)
            if (block != null) {
                SuspendBlocks.startUndispatched(block, oldState, frame)
            } else {
                // With no block, nothing runs and the result is null, but the context is still set
                // and then restored.
                null
            }
        } finally {
            // Runs even if the block throws, so the thread state never stays changed after the
            // call.
            restoreThreadContext(context, restoreState)
        }
    }
}
