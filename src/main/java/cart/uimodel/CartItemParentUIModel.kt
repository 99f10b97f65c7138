/*
 * Serializable parent reference for a cart item; every field defaults to an empty string.
 */
package cart.uimodel

import kotlinx.serialization.Serializable

@Serializable
data class CartItemParentUIModel(
    val id: String = "",
    val title: String = "",
    val type: String = "",
)
