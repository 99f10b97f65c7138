/*
 * Removes the promo code from the cart held in cartState and shows the returned cart.
 */
package com.soldenor.modules.cart.presentation

import converters.toCheckoutCartUIModel
import app.cart.RemovePromoCodeRequestParam
import cart.uimodel.CheckoutCartUIModel

internal suspend fun CartViewModel.removePromoCodeInner(): Boolean {
    // Throws if cartState's data is not a CheckoutCartUIModel; a null promoCodeID is passed on
    // through orEmpty.
    val checkoutCart = cartState.uiModel.value.data as CheckoutCartUIModel
    val entity = cartRepository.removePromoCode(
        RemovePromoCodeRequestParam(
            cartID = checkoutCart.id,
            promoCodeID = checkoutCart.promoCodeID.orEmpty(),
        )
    )
    cartState.showData(entity.toCheckoutCartUIModel())
    return true
}
