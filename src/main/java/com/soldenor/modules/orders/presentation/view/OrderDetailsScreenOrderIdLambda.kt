/*
 * One-shot suspend block, run in a CoroutineScope, that asks OrderViewModel to load the order with
 * the captured id. It never suspends: invokeSuspend rethrows any failure it was resumed with, then
 * calls loadOrder and finishes with Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.soldenor.modules.orders.presentation.view

import com.soldenor.modules.orders.presentation.viewmodel.OrderViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

internal class OrderDetailsScreenOrderIdLambda(
    val viewModel: OrderViewModel,
    val orderId: String,
    completion: Continuation<Any?>?
) : SuspendLambda(
    2,
    completion
), Function2<CoroutineScope?, Continuation<Unit>, Any?> {
    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        viewModel.loadOrder(orderId)
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Builds a fresh copy with the same captured values, so each launch has its own
        // continuation.
        return OrderDetailsScreenOrderIdLambda(viewModel, orderId, completion as Continuation<Any?>)
    }

    override fun invoke(p1: CoroutineScope?, p2: Continuation<Unit>): Any? {
        (create(p1, p2) as OrderDetailsScreenOrderIdLambda).invokeSuspend(Result.success(Unit))
        return Unit
    }

}
