/*
 * Long-running suspend block that feeds the state flow of OrdersViewModel into an
 * OrderListCollector built from onOrderClick, listState and lazyItems. invokeSuspend is a
 * two-state machine: label 0 builds the collector and starts collection, and label 1 is the
 * resumption after collection has suspended.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.soldenor.modules.orders.presentation.view.components

import Fl.a_2
import androidx.compose.material3.E_2
import collectors.OrderListCollector
import com.soldenor.modules.orders.presentation.viewmodel.OrdersViewModel
import labels.ChildMemoriesLabels
import kotlin.KotlinNothingValueException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

internal class CollectOrderListLambda(
    val ordersViewModel: OrdersViewModel,
    val onOrderClick: a_2,
    val listState: E_2,
    val lazyItems: ChildMemoriesLabels,
    completion: Continuation<Any?>?
) : SuspendLambda(
    2,
    completion
), Function2<CoroutineScope?, Continuation<Unit>, Any> {
    /**
     * 0 before the first run and 1 once collection has started; any other value is rejected with
     * an IllegalStateException.
     */
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val state = label
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            result.getOrThrow()
        } else {
            result.getOrThrow()
            val collector = OrderListCollector(onOrderClick, listState, lazyItems, 0)
            // label is set before collection starts, so a later resume lands in the state-1
            // branch.
            label = 1
            val collect: suspend () -> Unit = { ordersViewModel.state.flow.collect(collector) }
            // If collection suspends, COROUTINE_SUSPENDED is returned and this block is resumed
            // later; a synchronous return falls through to the end.
            if (collect.startCoroutineUninterceptedOrReturn(this) === suspended) {
                return suspended
            }
        }
        // collecting the state flow only ends by an exception
        throw KotlinNothingValueException()
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return CollectOrderListLambda(ordersViewModel, onOrderClick, listState, lazyItems, completion as Continuation<Any?>)
    }

    override fun invoke(p1: CoroutineScope?, p2: Continuation<Unit>): Any {
        (create(p1, p2) as CollectOrderListLambda).invokeSuspend(Result.success(Unit))
        return COROUTINE_SUSPENDED
    }

}
