/*
 * Runs checkoutInner as a suspend block through collectStateToObservableResource, with cartState
 * as the target state.
 */
package com.soldenor.modules.cart.presentation

import com.soldenor.core.extensions.collectStateToObservableResource
import app.cart.CheckoutCartParam

internal suspend fun CartViewModel.checkoutAction(checkoutRequest: CheckoutCartParam) {
    suspend {
        checkoutInner(checkoutRequest)
    }.collectStateToObservableResource(cartState)
}
