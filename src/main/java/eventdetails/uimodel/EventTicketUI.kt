/*
 * Describes one ticket option of an event, along with the user's cart entry for it. Its
 * hand-written serializer must mirror these constructor defaults.
 */
package eventdetails.uimodel

import cart.uimodel.CartItemUIModel
import kotlinx.serialization.Serializable

@Serializable(EventTicketUISerializer::class)
data class EventTicketUI(
    val id: String = "",
    val title: String= "",
    val description: String= "",
    val price: String? = null,
    val totalTicketsCount: Int? = null,
    val remaining: Int? = null,
    val userCartItem: CartItemUIModel = CartItemUIModel()
)
