/*
 * Holds the suspended state of a LocationService.getLocationWithFallback call, including one saved
 * LocationSuccess. On resumption it stores the outcome, flags the state number and calls that
 * function again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.obberex.location

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class GetLocationWithFallbackContinuation(
    private val service: LocationService,
    completion: Continuation<Any?>,
) : ContinuationImpl(completion) {
    var label = 0
    var result: Any? = null
    /**
     * Slot for a LocationSuccess kept across a suspension; this class never reads or sets it
     * itself.
     */
    var cachedLocation: LocationSuccess? = null
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        // Re-enters the suspend function with this continuation so it resumes its state machine.
        @Suppress("UNCHECKED_CAST")
        val resume = LocationService::getLocationWithFallback as (LocationService, Continuation<Any?>) -> Any?
        return resume(service, this)
    }
}
