package app.orders.domain

import kotlinx.serialization.Serializable

/**
 * The ticket an order line is for, built by OrderRepositoryImpl.getOrderDetails.
 */
@Serializable
data class Product(
    val id: String,
    val title: String,
    val description: String? = null,
    val price: String? = null,
    val quantity: String? = null,
    val event: EventSummaryEntity? = null,
)
