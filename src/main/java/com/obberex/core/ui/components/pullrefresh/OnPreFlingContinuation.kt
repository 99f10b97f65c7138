/*
 * Resumes a suspended onPreFling call: it stores the result, sets the sign bit of resumeFlags,
 * then calls onPreFling again with zero velocity and itself as continuation.
 */
package com.obberex.core.ui.components.pullrefresh

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class OnPreFlingContinuation(
    private val connection: PullToRefreshNestedScrollConnection,
    continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {
    var velocity: Long = 0L

    var result: Any? = null
    var resumeFlags = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        this.resumeFlags = this.resumeFlags or Int.MIN_VALUE
        return connection.onPreFling(0L, this)
    }
}
