/*
 * Holds the display data for one order: string fields for ids, dates and amounts, a status, line
 * items, and optional notes and fee lists, encoded through OrderDetailsSerializer.
 */
package lordavo

import app.cart.CartFees
import app.orders.domain.OrderDetailItem
import kotlinx.serialization.builtins.ListSerializer
import com.soldenor.modules.orders.list.data.model.OrderStatus
import kotlinx.serialization.Serializable

/**
 * The properties have no defaults here; the values used for absent elements live in
 * OrderDetailsSerializer.
 */
@Serializable(with = OrderDetailsSerializer::class)
data class OrderDetailsUIModel(
    val id: String,
    val date: String,
    val totalAmount: String,
    val subTotalAmount: String,
    val discount: String?,
    val status: OrderStatus,
    val items: List<*>,
    val paymentMethod: String,
    val userNote: String?,
    val addition: List<*>?,
    val deduction: List<*>?,
) {
    /**
     * With PUBLICATION mode, an initializer may run more than once under contention, but every
     * caller then sees the first stored serializer. The null slots belong to the string elements,
     * which need no entry.
     */
    companion object {

        // Serializers for status, items (OrderDetailItem lines) and addition and deduction (CartFees),
    // created on first use
        @JvmField
        val childSerializers: Array<Lazy<Any?>?> = arrayOf(
            null,
            null,
            null,
            null,
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { OrderStatus.serializer() },
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(OrderDetailItem.serializer()) },
            null,
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(CartFees.serializer()) },
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(CartFees.serializer()) },
        )
    }
}
