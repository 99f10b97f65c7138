package app.orders.domain

/**
 * One ticket of a purchase (GET api/user/subscriptions/purchased-tickets), money parsed to Double.
 */
data class TicketItem(
    val id: String,
    val eventId: String,
    val title: String,
    val description: String,
    val price: Float,
    val quantity: Int,
    val amount: Double,
    val createdAt: String,
    val updatedAt: String,
)
