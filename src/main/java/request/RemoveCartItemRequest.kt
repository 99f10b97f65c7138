package request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of POST api/cart/remove: the id of the cart line to drop (CartDS.removeCartItem).
 */
@Serializable
data class RemoveCartItemRequest(
    @SerialName("cart_item_id")
    val cartItemId: String,
)
