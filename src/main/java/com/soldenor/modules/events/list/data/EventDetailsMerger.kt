/*
 * Builds a copy of event details in which each ticket carries a cart item. The item is the
 * matching ticket entry from the cart snapshot, or a new one made from the ticket's own fields.
 * All other event fields are carried over unchanged.
 */
package com.soldenor.modules.events.list.data

import cart.CartItem
import cart.CartSnapshot
import eventdata.EventDetailsDto
import eventdata.EventTicketDto

class EventDetailsMerger {
    /**
     * A null ticket list stays null, and an empty list gives an empty list. The cart snapshot is
     * only read.
     */
    fun merge(cart: CartSnapshot, eventDetails: EventDetailsDto): EventDetailsDto {
        return EventDetailsDto(
            id = eventDetails.id,
            name = eventDetails.name,
            description = eventDetails.description,
            assets = eventDetails.assets,
            startDate = eventDetails.startDate,
            endDate = eventDetails.endDate,
            venue = eventDetails.venue,
            address = eventDetails.address,
            city = eventDetails.city,
            isFeatured = eventDetails.isFeatured,
            imageUrl = eventDetails.imageUrl,
            slug = eventDetails.slug,
            isOnline = eventDetails.isOnline,
            salePeriod = eventDetails.salePeriod,
            capacity = eventDetails.capacity,
            isPublished = eventDetails.isPublished,
            isActive = eventDetails.isActive,
            isCancelled = eventDetails.isCancelled,
            sortOrder = eventDetails.sortOrder,
            levels = eventDetails.levels,
            tags = eventDetails.tags,
            gallery = eventDetails.gallery,
            minAge = eventDetails.minAge,
            maxAge = eventDetails.maxAge,
            rating = eventDetails.rating,
            isPromoted = eventDetails.isPromoted,
            visibleFrom = eventDetails.visibleFrom,
            visibleTo = eventDetails.visibleTo,
            tickets = eventDetails.tickets?.map { ticket ->
                val cartItem = cart.items.firstOrNull { 
                    // Only items of type "ticket" match, and the first in cart order wins. Without
                    // a match, the new item stores the price parsed as a Float, keeping the raw
                    // text in priceStr. For example, "12.50" gives 12.5f, while null or "free"
                    // gives 0f. A null ticketId becomes "" and a null quantity becomes 0.
                    it.type == "ticket" && it.ticketId == ticket.ticketId 
                } ?: CartItem(
                    ticketId = ticket.ticketId ?: "",
                    title = ticket.title,
                    price = ticket.price?.toFloatOrNull() ?: 0f,
                    priceStr = ticket.price,
                    quantity = ticket.quantity ?: 0
                )

                // The ticket's own fields are copied as is, so a cart match changes only cartItem.
                EventTicketDto(
                    ticketId = ticket.ticketId,
                    title = ticket.title,
                    description = ticket.description,
                    price = ticket.price,
                    currency = ticket.currency,
                    quantity = ticket.quantity,
                    maxPerOrder = ticket.maxPerOrder,
                    cartItem = cartItem
                )
            }?.toList()
        )
    }
}
