/*
 * Runs removePromoCodeInner through collectStateToObservableResource targeting promoState, with
 * CartActionHandler(this, 1) as the success handler.
 */
package com.soldenor.modules.cart.presentation

import com.soldenor.core.extensions.collectStateToObservableResource
import app.cart.callback.CartActionHandler

internal suspend fun CartViewModel.removePromoCodeAction() {
    suspend {
        removePromoCodeInner()
    }.collectStateToObservableResource(
        promoState,
        onSuccessHandler = CartActionHandler(this, 1),
    )
}
