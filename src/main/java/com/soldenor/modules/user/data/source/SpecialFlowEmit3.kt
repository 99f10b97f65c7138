/*
 * Holds the suspended state of an emit on MappingCollector. invokeSuspend stores the incoming
 * result, flags the label as resumed, and re-enters emit with a null value and this object as
 * continuation.
 */
package com.soldenor.modules.user.data.source

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import settingsflow.MappingCollector

class SpecialFlowEmit3(
    val collector: MappingCollector,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sign bit marks the call as a resumption
        label = label or Int.MIN_VALUE
        return collector.emit(null, this)
    }
}
