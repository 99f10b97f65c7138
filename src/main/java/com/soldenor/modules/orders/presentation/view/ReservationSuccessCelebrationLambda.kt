/*
 * Suspend block that sets the captured MutableState<Boolean> to true, which Compose readers of
 * that state observe on recomposition. It does not suspend; invoke makes a fresh instance through
 * create and runs it to completion at once.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.soldenor.modules.orders.presentation.view

import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

internal class ReservationSuccessCelebrationLambda(
    val visibleState: MutableState<Boolean>,
    completion: Continuation<Any?>?
) : SuspendLambda(
    2,
    completion
), Function2<CoroutineScope?, Continuation<Unit>, Any?> {
    override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failure result is rethrown here, so the flag stays unchanged in that case.
        result.getOrThrow()
        visibleState.value = true
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return ReservationSuccessCelebrationLambda(visibleState, completion as Continuation<Any?>)
    }

    override fun invoke(p1: CoroutineScope?, p2: Continuation<Unit>): Any? {
        (create(p1, p2) as ReservationSuccessCelebrationLambda).invokeSuspend(Result.success(Unit))
        return Unit
    }

}
