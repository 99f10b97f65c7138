/*
 * Holds the suspended state of a LocationService.getCurrentLocation call. On resumption it stores
 * the outcome, flags the state number and calls that function again, passing itself as the
 * continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.obberex.location

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class GetCurrentLocationContinuation(
    private val service: LocationService,
    completion: Continuation<Any?>,
) : ContinuationImpl(completion) {
    var label = 0
    var result: Any? = null
    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Keeps the raw Result, success or failure alike, boxed as Any?.
        this.result = result
        // Sets the top bit and keeps the low state bits, e.g. label 1 becomes Int.MIN_VALUE or 1.
        label = label or Int.MIN_VALUE
        // Re-enters the suspend function with this continuation so it resumes its state machine.
        @Suppress("UNCHECKED_CAST")
        val resume = LocationService::getCurrentLocation as (LocationService, Continuation<Any?>) -> Any?
        return resume(service, this)
    }
}
