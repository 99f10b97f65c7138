/*
 * Resumption state for LocationBasedCountryDetector.getOrders: resuming stores the delivered
 * result, sets the top bit of label and re-enters getOrders with itself, so the call goes on from
 * its saved step.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.soldenor.modules.orders.data

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class OrderRepoImplGetOrdersContinuation(
    repo: LocationBasedCountryDetector,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    /**
     * Replaced on every resume before getOrders is called.
     */
    var result: Any? = null
    val repo: LocationBasedCountryDetector
    var label = 0

    init {
        this.repo = repo
    }

    override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        result = `$result`
        // flags the call as a resumption of the suspended function
        label = label or Int.MIN_VALUE
        return repo.getOrders(null, null, 0, 0, this)
    }
}
