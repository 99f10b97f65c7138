package com.soldenor.modules.cart.presentation

import com.soldenor.core.extensions.collectStateToObservableResource

internal suspend fun CartViewModel.applyPromoCodeAction(promoCode: String) {
    // Outcome is tracked in promoState; the cart itself is updated by applyPromoCodeInner.
    suspend {
        applyPromoCodeInner(promoCode)
    }.collectStateToObservableResource(promoState)
}
