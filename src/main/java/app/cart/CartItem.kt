package app.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One line of the cart as api/cart returns it. Written from its callers (CartEntity.items, the
 * cart mapper, the events merger and the cart item callback); every field has a default so a
 * placeholder item (CartItem()) can stand for "not in the cart".
 */
@Serializable
data class CartItem(
    val id: String = "",
    @SerialName("cart_id")
    val cartID: String = "",
    @SerialName("item_id")
    val itemID: String = "",
    @SerialName("cart_item_id")
    val cartItemID: String? = null,
    @SerialName("item_type")
    val type: String = "ticket",
    @SerialName("ticket_id")
    val ticketId: String = "",
    val title: String = "",
    val price: Float = 0f,
    @SerialName("price_str")
    val priceStr: String? = null,
    val amount: String = "",
    val quantity: Int = 0,
)
