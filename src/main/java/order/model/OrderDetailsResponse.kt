/*
 * Holds one order's details, with userNote, addition and deduction defaulting to null.
 * OrderDetailsResponseSerializer converts it using list serializers from the companion table.
 */
package order.model

import app.cart.CartFees

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = OrderDetailsResponseSerializer::class)
data class OrderDetailsResponse(
    val id: String,
    val date: String,
    val totalPrice: String,
    val subTotal: String,
    val status: String,
    val discount: Float?,
    val orderIdentifier: String,
    val items: List<OrderItemDetails>,
    val paymentMethod: String,
    val userNote: String? = null,
    val addition: List<CartFees>? = null,
    val deduction: List<CartFees>? = null,
) {
    /**
     * The array has one slot per serial element, twelve in all. Slots 7, 10 and 11 must stay
     * non-null because OrderDetailsResponseSerializer reads them with !! and unchecked casts.
     * PUBLICATION mode may run an initializer more than once under concurrent first access, but
     * only one result is kept.
     */
    companion object {
        /** Lazily created serializers of the list elements, indexed like the serial elements. */
        @JvmField
        val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null, null, null, null, null, null, null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(OrderItemDetails.serializer()) },
            null, null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(CartFees.serializer()) },
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(CartFees.serializer()) },
        )
    }
}
