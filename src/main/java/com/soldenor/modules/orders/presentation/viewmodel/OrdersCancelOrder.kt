/*
 * Cancels one order through the repository, reports the outcome as an event and reloads the list.
 * The id leaves pendingCancellations before either outcome is handled, so it clears even on
 * failure.
 */
package com.soldenor.modules.orders.presentation.viewmodel

import com.obberex.core.extensions.LoadingType
import com.obberex.core.extensions.toCustomException
import com.soldenor.modules.orders.presentation.events.OrderCancelFailedEvent
import com.soldenor.modules.orders.presentation.events.OrderCancelledEvent
import kotlinx.coroutines.flow.update
import kotlin.coroutines.cancellation.CancellationException

// The list is reloaded from the first page whether or not the cancellation succeeded.
internal suspend fun OrdersViewModel.cancelOrder(orderId: String) {
    // runCatching also catches coroutine cancellation, which is why the failure branch rethrows
    // CancellationException.
    val result = runCatching { repository.cancelOrder(orderId) }
    pendingCancellations.update { it - orderId }
    // On failure, the mapped custom exception's message is used first and the raw throwable
    // message is the fallback. Both branches reset paging to page 1 before refreshing.
    result.fold(
        onSuccess = {
            events.tryEmit(OrderCancelledEvent(orderId))
            pageNumber = 1
            hasMore = true
            load(LoadingType.REFRESH)
        },
        onFailure = { throwable ->
            if (throwable is CancellationException) throw throwable
            val message = throwable.toCustomException().message ?: throwable.message
            events.tryEmit(
                OrderCancelFailedEvent(
                    orderId = orderId,
                    message = message,
                ),
            )
            pageNumber = 1
            hasMore = true
            load(LoadingType.REFRESH)
        },
    )
}
