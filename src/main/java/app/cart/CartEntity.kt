/*
 * Cart state with a default for every property, so a decoded cart may omit any key, and its
 * serializer writes only non-default values unless the format asks for defaults.
 */
package app.cart

import kotlinx.serialization.Serializable

@Serializable(with = CartEntitySerializer::class)
data class CartEntity(
    val id: String = "",
    val status: String = "pending",
    val items: List<CartItem> = emptyList(),
    val paymentMethod: String = "payment-card",
    val promoCode: String? = null,
    val note: String? = null
)
