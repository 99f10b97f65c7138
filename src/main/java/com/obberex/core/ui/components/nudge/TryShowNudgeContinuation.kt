/*
 * Resumes a suspended tryShowNudge call: it stores the resumed result, sets the sign bit of
 * resumeFlags, then calls tryShowNudge again with null for the other arguments and itself as
 * continuation.
 */
package com.obberex.core.ui.components.nudge

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class TryShowNudgeContinuation(
    private val manager: NudgeManager,
    continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {
    var nudgeState: NudgeState? = null

    var block: (suspend (Any?) -> Any?)? = null

    var result: Any? = null
    var resumeFlags = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        this.resumeFlags = this.resumeFlags or Int.MIN_VALUE
        return manager.tryShowNudge(null, null, null, this)
    }
}
