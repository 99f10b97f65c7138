/*
 * Applies the promo code to the cart whose id is read from cartState's CheckoutCartUIModel, then
 * shows the returned cart with that code copied in.
 */
package com.soldenor.modules.cart.presentation

import converters.toCheckoutCartUIModel
import cart.uimodel.CheckoutCartUIModel

internal suspend fun CartViewModel.applyPromoCodeInner(promoCode: String): Boolean {
    val entity = cartRepository.applyPromoCode(
        (cartState.getData() as CheckoutCartUIModel).id,
        promoCode,
    )
    cartState.showData(entity.toCheckoutCartUIModel().copy(promoCode = promoCode))
    return true
}
