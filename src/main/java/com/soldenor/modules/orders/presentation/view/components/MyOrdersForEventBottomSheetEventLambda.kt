/*
 * Suspend block that points OrdersViewModel at the orders of one event and reloads them. It sets
 * type to OrderType.EVENT, stores the captured eventId, sets page to 1 and reset to true, then
 * calls load with REFRESH; it never suspends.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.soldenor.modules.orders.presentation.view.components

import com.obberex.core.extensions.LoadingType
import com.soldenor.modules.orders.domain.OrderType
import com.soldenor.modules.orders.presentation.viewmodel.OrdersViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

internal class MyOrdersForEventBottomSheetEventLambda(
    val ordersViewModel: OrdersViewModel,
    val eventId: String,
    completion: Continuation<Any?>?
) : SuspendLambda(
    2,
    completion
), Function2<CoroutineScope?, Continuation<Unit>, Any> {
    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        val type = OrderType.EVENT
        ordersViewModel.type = type
        ordersViewModel.eventId = eventId
        ordersViewModel.page = 1
        ordersViewModel.reset = true
        // OrdersScreenOrdersLambda uses INITIAL for its load, while this block uses REFRESH.
        ordersViewModel.load(LoadingType.REFRESH)
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Copies the view model and event id into a new instance for each launch.
        return MyOrdersForEventBottomSheetEventLambda(ordersViewModel, eventId, completion as Continuation<Any?>)
    }

    override fun invoke(p1: CoroutineScope?, p2: Continuation<Unit>): Any {
        (create(p1, p2) as MyOrdersForEventBottomSheetEventLambda).invokeSuspend(Result.success(Unit))
        return Unit
    }

}
