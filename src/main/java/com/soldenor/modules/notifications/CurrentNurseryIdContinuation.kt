/*
 * Holds the paused state of NotificationContextProviderImpl.getCurrentNurseryId between
 * resumptions: each resume saves the outcome, flags the label and re-enters that method with this
 * same object.
 */
package com.soldenor.modules.notifications

import kotlin.coroutines.jvm.internal.ContinuationImpl
import ul.Continuation
import wl.DebugMetadata

@DebugMetadata(c = "com.soldenor.modules.notifications.NotificationContextProviderImpl", f = "NotificationContextProviderImpl.kt", l = [20], m = "getCurrentNurseryId", v = 2)
internal class CurrentNurseryIdContinuation(
    val provider: NotificationContextProviderImpl,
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
        // Both fields are set first because this same object is handed back as the continuation.
        return provider.getCurrentNurseryId(this)
    }
}
