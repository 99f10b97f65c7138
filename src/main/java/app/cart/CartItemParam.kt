package app.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of POST api/cart/sync-items: sets the quantity of one item in the cart (0 removes it).
 * Written from its callers (CartRepoImp.updateCartItem, the cart view model and item callbacks).
 */
@Serializable
data class CartItemParam(
    @SerialName("item_id")
    val itemID: String = "",
    @SerialName("cart_item_id")
    val cartItemID: String? = null,
    val quantity: Int = 1,
    @SerialName("cart_id")
    val cartID: String? = null,
    @SerialName("module_type")
    val moduleType: String = "ticket",
)
