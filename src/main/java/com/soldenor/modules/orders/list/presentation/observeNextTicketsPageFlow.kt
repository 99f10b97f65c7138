/*
 * Suspends while collecting hasNextTicketsPage, forwarding each emitted flag to
 * ticketsNextPageTrigger until the flow ends or is cancelled.
 */
package com.soldenor.modules.orders.list.presentation

import kotlinx.coroutines.flow.collectLatest

suspend fun OrdersViewModel.observeNextTicketsPageFlow() {
    repository.hasNextTicketsPage.collectLatest { forwardNextTicketsPage(it) }
}
