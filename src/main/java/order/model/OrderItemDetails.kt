/*
 * Models one order line, whose wire keys amount and item_type map to price and type;
 * OrderItemDetailsSerializer reads and writes it.
 */
package order.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = OrderItemDetailsSerializer::class)
data class OrderItemDetails(
    val id: String,
    val quantity: Int,
    @SerialName("amount") val price: String,
    @SerialName("item_type") val type: String? = "ticket",
    val ticket: OrderTicketResponse,
) {
    companion object
}
