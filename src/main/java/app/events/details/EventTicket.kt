/*
 * Describes one ticket type of an event, mapping JSON count and total_reserved onto clearer names
 * and carrying a CartItem that defaults to a fresh instance.
 */
package com.soldenor.modules.reports.events.details.presentation

import app.cart.CartItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// The serial name differs from this class's package.
@Serializable
@SerialName("com.soldenor.modules.reports.events.details.presentation.EventTicket")
data class EventTicket(
    val id: String = "",
    val title: String = "",
    val description: String? = "",
    val price: String? = null,
    @SerialName("count")
    val totalTicketsCount: Int? = null,
    @SerialName("total_reserved")
    val totalReserved: Int? = null,
    val userCartItem: CartItem = CartItem(),
) {
    /**
     * The empty companion gives a receiver for extension functions called as EventTicket.name().
     */
    companion object
}
