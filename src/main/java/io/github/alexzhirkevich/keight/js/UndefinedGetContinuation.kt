/*
 * Records the resumed value and marks label as a resumption before re-entering Undefined.get.
 */
package io.github.alexzhirkevich.keight.js

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

private class UndefinedGetContinuation(
    private val outer: Undefined
){

    private var result : Any? = null

    private var label = 0

    suspend fun invokeSuspend(value: Any?): Any? {
        this.result = value
        // sign bit marks the call as a resumption
        label = label or Int.MIN_VALUE
        outer.get(null, null)
        // The result of get is not returned, so callers always receive the suspended marker.
        return COROUTINE_SUSPENDED
    }
}
