/*
 * Runs as a two-step coroutine body: step 0 waits and step 1 resumes, then both fall through to
 * set visibleState to true. invoke builds a fresh copy through create with the caller's
 * continuation and starts it with Unit, so each launch has its own label.
 */
package com.soldenor.modules.nursery.presentation

import Fl.SuspendFunction2
import Sl.CoroutineScope
import U0.MutableState2
import kotlin.ResultKt
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.DelayKt
import ql.Unit
import ul.Continuation
import wl.DebugMetadata

// Shows a package after a delay staggered by its index.
@DebugMetadata(c = "com.soldenor.modules.nursery.presentation.NurseryPackagesFragmentKt\$NurseryPackagesScreen\$1\$1\$1\$1\$2\$1\$1", f = "NurseryPackagesFragment.kt", l = [102], m = "invokeSuspend", v = 2)
internal class NurseryPackageVisibilityAction(
    val index: Int,
    val visibleState: MutableState2,
    continuation: Continuation<Any?>?,
) : SuspendLambda(2, continuation), SuspendFunction2<CoroutineScope, Continuation<in Unit>, Any?> {
    /**
     * 0 means not started and 1 means resumed after the delay. Any other value throws in
     * invokeSuspend.
     */
    var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Carries over index and visibleState unchanged. Only the completion continuation is new.
        return NurseryPackageVisibilityAction(index, visibleState, completion as Continuation<Any?>)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<in Unit>): Any? {
        return (create(p1, p2) as NurseryPackageVisibilityAction).invokeSuspend(Unit)
    }

    public override fun invokeSuspend(result: Any?): Any? {
        val singletons = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                ResultKt.throwOnFailure(result)
                // The Long multiply cannot overflow Int. For example, index 3 gives 240 ms and
                // index 0 gives 0 ms, where delay returns at once and the state is set without
                // suspending.
                val delayMillis: Long = index * 80L
                // The label is set before the call, so a later resume lands in branch 1.
                label = 1
                if (DelayKt.delay(delayMillis, this) === singletons) {
                    return singletons
                }
            }
            // Resumed after the delay; a failed result is rethrown here instead of showing the
            // package.
            1 -> ResultKt.throwOnFailure(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Reached on both paths: directly when delay did not suspend, or after branch 1.
        visibleState.setValue(true)
        return Unit
    }
}
