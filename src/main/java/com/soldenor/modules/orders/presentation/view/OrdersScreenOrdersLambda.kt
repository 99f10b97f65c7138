/*
 * Suspend block that switches OrdersViewModel to the captured OrderType and starts a first-page
 * load. It runs straight through without suspending, and invoke builds a new instance for each
 * call through create.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.soldenor.modules.orders.presentation.view

import com.obberex.core.extensions.LoadingType
import com.soldenor.modules.orders.domain.OrderType
import com.soldenor.modules.orders.presentation.viewmodel.OrdersViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

internal class OrdersScreenOrdersLambda(
    val ordersViewModel: OrdersViewModel,
    val type: OrderType,
    completion: Continuation<Any?>?
) : SuspendLambda(
    2,
    completion
), Function2<CoroutineScope?, Continuation<Unit>, Any> {
    override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failed resume result is rethrown here, before any field changes.
        result.getOrThrow()
        // All fields are assigned before load is called: eventId cleared, page set to 1 and reset
        // set to true, and the load kind is INITIAL.
        ordersViewModel.type = type
        ordersViewModel.eventId = null
        ordersViewModel.page = 1
        ordersViewModel.reset = true
        ordersViewModel.load(LoadingType.INITIAL)
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return OrdersScreenOrdersLambda(ordersViewModel, type, completion as Continuation<Any?>)
    }

    override fun invoke(p1: CoroutineScope?, p2: Continuation<Unit>): Any {
        (create(p1, p2) as OrdersScreenOrdersLambda).invokeSuspend(Result.success(Unit))
        return Unit
    }

}
