/*
 * Answers whether the data source's connectivity currently reports a ConnectedStatus, returned as
 * a boxed Boolean; the continuation argument is never read.
 */
package com.obberex.mediapicker.assets.data

import kotlin.coroutines.Continuation
import network.ConnectedStatus

class AudioConnectedPredicate(private val receiver: AssetsRemoteDataSourceImpl) : (Continuation<*>) -> Any? {
    override fun invoke(continuation: Continuation<*>): Any? {
        return receiver.connectivity.currentStatus() is ConnectedStatus
    }
}
