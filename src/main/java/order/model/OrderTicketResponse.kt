/*
 * Models one ticket; only id and title are required, the other fields default to null, and count
 * maps to quantity.
 */
package order.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = OrderTicketResponseSerializer::class)
data class OrderTicketResponse(
    val id: String,
    val title: String,
    val description: String? = null,
    val price: String? = null,
    @SerialName("count") val quantity: String? = null,
    val event: EventSummary? = null,
) {
    companion object
}
