/*
 * Resumption state for AndroidDownloadManager.cancelOrder: resuming it stores the delivered
 * result, sets the top bit of label and re-enters cancelOrder with itself, returning whatever that
 * call returns to the caller.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.soldenor.modules.orders.data

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class OrderRemoteDataSourceCancelOrderContinuation(
    dataSource: AndroidDownloadManager,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    /**
     * Written on each resume, before cancelOrder runs again.
     */
    var result: Any? = null
    val dataSource: AndroidDownloadManager
    var label = 0

    init {
        this.dataSource = dataSource
    }

    override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        result = `$result`
        // flags the call as a resumption of the suspended function
        label = label or Int.MIN_VALUE
        return dataSource.cancelOrder(null, this)
    }
}
