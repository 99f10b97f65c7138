/*
 * Suspends while collecting hasNextOrdersPage, forwarding each emitted flag to
 * ordersNextPageTrigger until the flow ends or is cancelled.
 */
package com.soldenor.modules.orders.list.presentation

import kotlinx.coroutines.flow.collectLatest

suspend fun OrdersViewModel.observeNextOrdersPageFlow() {
    repository.hasNextOrdersPage.collectLatest { forwardNextOrdersPage(it) }
}
