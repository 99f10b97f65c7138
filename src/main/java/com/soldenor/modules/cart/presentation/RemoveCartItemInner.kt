/*
 * Removes the item by its cartItemID through the repository; the returned string is constant.
 */
package com.soldenor.modules.cart.presentation

import cart.uimodel.CartItemUIModel

internal suspend fun CartViewModel.removeCartItemInner(cartItem: CartItemUIModel): String {
    cartRepository.removeCartItem(cartItem.cartItemID)
    return ""
}
