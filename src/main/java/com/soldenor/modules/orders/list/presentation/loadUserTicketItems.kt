/*
 * Fetches the user's tickets and flattens every item of every ticket into one list of
 * TicketItemUIModel, turning each item id into a string.
 */
package com.soldenor.modules.orders.list.presentation

import lordavo.TicketItemUIModel

internal suspend fun OrdersViewModel.loadUserTicketItems(
    forceRefresh: Boolean,
): List<TicketItemUIModel> {
    val tickets = repository.getUserTickets(forceRefresh)

    return tickets.flatMap { ticket ->
        ticket.items.map { item ->
            TicketItemUIModel(
                name = item.name,
                id = item.id.toString(),
                price = item.price,
            )
        }
    }
}
