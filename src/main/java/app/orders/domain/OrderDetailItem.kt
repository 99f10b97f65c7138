package app.orders.domain

/**
 * One line of an order's details: [quantity] of [product] at [price].
 */
data class OrderDetailItem(
    val id: String,
    val quantity: Int,
    val price: String,
    val product: Product,
)
