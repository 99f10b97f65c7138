/*
 * Holds the paused state of NurseryProfileRemoteDataSourceImpl.getNurseryProfile, which may
 * suspend at two points, between resumptions: each resume saves the outcome, flags the label and
 * re-enters that method with this same object.
 */
package com.soldenor.modules.nursery.data.source

import kotlin.coroutines.jvm.internal.ContinuationImpl
import ul.Continuation
import wl.DebugMetadata

@DebugMetadata(c = "com.soldenor.modules.nursery.data.source.NurseryProfileRemoteDataSourceImpl", f = "NurseryProfileRemoteDataSourceImpl.kt", l = [29, 30], m = "getNurseryProfile", v = 2)
internal class NurseryProfileRemoteContinuation(
    val provider: NurseryProfileRemoteDataSourceImpl,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    /**
     * Outcome passed in by the latest resumption, stored before the re-entry below.
     */
    var resultValue: Any? = null
    var stateLabel: Int = 0

    public override fun invokeSuspend(result: Any?): Any? {
        resultValue = result
        // the sign bit marks a resumed call
        stateLabel = stateLabel or Int.MIN_VALUE
        // The argument is passed as null, and this same object goes in as the continuation.
        return provider.getNurseryProfile(null, this)
    }
}
