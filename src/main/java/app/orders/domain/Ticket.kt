package app.orders.domain

/**
 * A ticket purchase with its tickets in [items], built by OrderRepositoryImpl.getUserTickets.
 */
data class Ticket(
    val id: String,
    val subTotal: Double,
    val discount: Double,
    val total: Double,
    val totalTickets: Int,
    val totalReserved: Double,
    val totalRevenue: Double,
    val userId: String,
    val createdAt: String,
    val updatedAt: String,
    val items: List<TicketItem>,
)
