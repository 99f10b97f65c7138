package app.orders.domain

import com.soldenor.modules.orders.list.data.model.OrderStatus

/**
 * One row of the order list (GET api/user/subscriptions), built by OrderRepositoryImpl.getOrders.
 * [amount] carries the order's discount, null when there is none.
 */
data class OrderSummary(
    val id: String,
    val date: String,
    val price: String,
    val amount: Float?,
    val paymentMethod: String,
    val status: OrderStatus,
)
