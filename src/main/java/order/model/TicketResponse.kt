/*
 * One ticket entry for kotlinx.serialization, with snake_case event_id, created_at and updated_at,
 * a Float price and a String amount.
 */
package order.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TicketResponse(
    val id: String,
    @SerialName("event_id") val eventId: String,
    val title: String,
    val description: String,
    val price: Float,
    val quantity: Int,
    val amount: String,
    @SerialName("created_at") val createdAt: String,
    @SerialName("updated_at") val updatedAt: String,
)
