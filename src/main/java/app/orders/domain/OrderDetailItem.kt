package app.orders.domain

import kotlinx.serialization.Serializable

/**
 * One line of an order's details: [quantity] of [product] at [price].
 */
@Serializable
data class OrderDetailItem(
    val id: String,
    val quantity: Int,
    val price: String,
    val product: Product,
)
