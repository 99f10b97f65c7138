package app.orders.domain

import com.soldenor.modules.orders.list.data.model.OrderStatus

/**
 * userNote, addition and deduction default to null. Held in view model state only; its hand
 * serializer (OrderDetailsEntitySerializer) stays out, since items has no element serializer.
 */
data class OrderDetailsEntity(
    val id: String,
    val date: String,
    val totalPrice: String,
    val subTotalPrice: String,
    val status: OrderStatus,
    val discount: String?,
    val items: List<*>,
    val paymentMethod: String,
    val userNote: String? = null,
    val addition: List<*>? = null,
    val deduction: List<*>? = null,
)
