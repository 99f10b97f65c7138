/*
 * Holds the paused state of NurseryRepository.getNurseryProfile, which may suspend at two points,
 * between resumptions: each resume saves the outcome, flags the label and re-enters that method
 * with this same object.
 */
package com.soldenor.modules.nursery.data.repository

import M8.NurseryProfile
import kotlin.coroutines.jvm.internal.ContinuationImpl
import ul.Continuation
import wl.DebugMetadata

@DebugMetadata(c = "com.soldenor.modules.nursery.data.repository.NurseryProfileRepositoryImpl", f = "NurseryProfileRepositoryImpl.kt", l = [17, 20], m = "getNurseryProfile", v = 2)
internal class NurseryProfileContinuation(
    val provider: NurseryRepository,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    /**
     * Keeps the nursery id and, in the next field, a loaded NurseryProfile across suspensions.
     */
    var nurseryId: String? = null
    var profile: NurseryProfile? = null
    var resultValue: Any? = null
    var stateLabel: Int = 0

    public override fun invokeSuspend(result: Any?): Any? {
        resultValue = result
        // the sign bit marks a resumed call
        stateLabel = stateLabel or Int.MIN_VALUE
        // The argument is passed as null, and this same object, with its fields set above, goes in
        // as the continuation.
        return provider.getNurseryProfile(null, this)
    }
}
