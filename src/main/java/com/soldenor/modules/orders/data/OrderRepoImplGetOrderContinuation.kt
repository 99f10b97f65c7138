/*
 * Resumption state for LocationBasedCountryDetector.getOrder: on resume it records the delivered
 * result, sets the top bit of label and calls getOrder again with itself, returning what that call
 * returns.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.soldenor.modules.orders.data

import model.OrderRef
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class OrderRepoImplGetOrderContinuation(
    repo: LocationBasedCountryDetector,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    val repo: LocationBasedCountryDetector
    /**
     * An OrderRef slot kept with this state; it is null until something sets it.
     */
    var orderRef: OrderRef? = null
    var result: Any? = null
    var label = 0

    init {
        this.repo = repo
    }

    override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        result = `$result`
        // flags the call as a resumption of the suspended function
        label = label or Int.MIN_VALUE
        return repo.getOrder(null, this)
    }
}
