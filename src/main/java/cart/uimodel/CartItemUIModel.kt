/*
 * Serializable cart line whose fields all have defaults, so decoded input may omit any of them;
 * itemType defaults to "ticket", quantity to 0 and parent to null.
 */
package cart.uimodel

import kotlinx.serialization.Serializable

@Serializable
data class CartItemUIModel(
    val cartId: String = "",
    val itemId: String = "",
    val cartItemID: String = "",
    val itemType: String = "ticket",
    val amount: String = "",
    val quantity: Int = 0,
    val title: String = "",
    val amountWithPrice: String = "",
    val amountWithCurrency: String = "",
    val parent: CartItemParentUIModel? = null,
)
