/*
 * Holds a ticket purchase summary for kotlinx.serialization: amounts as strings, totalTickets as
 * Int, and its TicketResponse list.
 */
package order.model

import kotlinx.serialization.Serializable

@Serializable
data class TicketPurchaseResponse(
    val id: String,
    val subTotal: String,
    val discount: String,
    val total: String,
    val totalTickets: Int,
    val totalReserved: String,
    val totalRevenue: String,
    val userId: String,
    val createdAt: String,
    val updatedAt: String,
    val tickets: List<TicketResponse>
)
