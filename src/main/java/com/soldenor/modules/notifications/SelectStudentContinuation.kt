/*
 * Holds the paused state of NotificationContextProviderImpl.selectStudent, which may suspend at
 * two points, between resumptions: each resume saves the outcome, flags the label and re-enters
 * that method with this same object.
 */
package com.soldenor.modules.notifications

import kotlin.coroutines.jvm.internal.ContinuationImpl
import ul.Continuation
import vb.StudentSelectionState
import wl.DebugMetadata

@DebugMetadata(c = "com.soldenor.modules.notifications.NotificationContextProviderImpl", f = "NotificationContextProviderImpl.kt", l = [84, 87], m = "selectStudent", v = 2)
internal class SelectStudentContinuation(
    val provider: NotificationContextProviderImpl,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    /**
     * Keeps a StudentSelectionState across a suspension of the call.
     */
    var studentState: StudentSelectionState? = null
    var resultValue: Any? = null
    var stateLabel: Int = 0

    public override fun invokeSuspend(result: Any?): Any? {
        resultValue = result
        // the sign bit marks a resumed call
        stateLabel = stateLabel or Int.MIN_VALUE
        // The argument is passed as null, and this same object, with its fields set above, goes in
        // as the continuation.
        return provider.selectStudent(null, this)
    }
}
