/*
 * Starts a viewModelScope coroutine that loads flattened ticket items and passes the call and
 * forceRefresh to collectListToObservableResource, which targets userTickets.
 */
package com.soldenor.modules.orders.list.presentation

import androidx.lifecycle.viewModelScope
import com.soldenor.core.extensions.collectListToObservableResource
import kotlinx.coroutines.launch

fun OrdersViewModel.getUserTickets(
    forceRefresh: Boolean,
) {
    viewModelScope.launch {
        (suspend { loadUserTicketItems(forceRefresh) }).collectListToObservableResource(userTickets, forceRefresh)
    }
}
