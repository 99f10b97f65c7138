/*
 * Starts a viewModelScope coroutine that loads order summaries and passes the call and
 * forceRefresh to collectListToObservableResource, which targets orders.
 */
package com.soldenor.modules.orders.list.presentation

import androidx.lifecycle.viewModelScope
import com.soldenor.core.extensions.collectListToObservableResource
import kotlinx.coroutines.launch

fun OrdersViewModel.getOrders(
    forceRefresh: Boolean,
) {
    viewModelScope.launch {
        (suspend { loadOrderSummaries(forceRefresh) }).collectListToObservableResource(orders, forceRefresh)
    }
}
