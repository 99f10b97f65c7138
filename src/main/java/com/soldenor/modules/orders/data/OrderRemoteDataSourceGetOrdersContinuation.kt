/*
 * Resumption state for AndroidDownloadManager.getOrders: each resume stores the delivered result,
 * sets the top bit of label and re-enters getOrders with itself, handing back that call's return
 * value unchanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.soldenor.modules.orders.data

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class OrderRemoteDataSourceGetOrdersContinuation(
    dataSource: AndroidDownloadManager,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Any? = null
    val dataSource: AndroidDownloadManager
    /**
     * Paging values carried by this state; both start at 0.
     */
    var page = 0
    var pageSize = 0
    var label = 0

    init {
        this.dataSource = dataSource
    }

    override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        result = `$result`
        // flags the call as a resumption of the suspended function
        label = label or Int.MIN_VALUE
        return dataSource.getOrders(null, null, 0, 0, this)
    }
}
