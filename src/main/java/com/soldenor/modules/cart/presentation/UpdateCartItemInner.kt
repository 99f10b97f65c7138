/*
 * Copies the item's quantity, cart id, item id and itemType (as moduleType) into a CartItemParam
 * for the repository update; the returned string is constant.
 */
package com.soldenor.modules.cart.presentation

import app.cart.CartItemParam
import cart.uimodel.CartItemUIModel

internal suspend fun CartViewModel.updateCartItemInner(cartItem: CartItemUIModel): String {
    cartRepository.updateCartItem(
        CartItemParam(
            quantity = cartItem.quantity,
            cartID = cartItem.cartId,
            cartItemID = cartItem.cartItemID,
            moduleType = cartItem.itemType,
        ),
    )
    return ""
}
