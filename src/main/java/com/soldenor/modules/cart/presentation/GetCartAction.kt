/*
 * Fetches the cart through getCartInner and passes the block to collectStateToObservableResource
 * targeting cartSummary, with CartActionHandler for success and CartErrorHandler for errors.
 */
package com.soldenor.modules.cart.presentation

import com.soldenor.core.extensions.collectStateToObservableResource
import app.cart.callback.CartActionHandler

internal suspend fun CartViewModel.getCartAction() {
    suspend { getCartInner() }.collectStateToObservableResource(
        cartSummary,
        onSuccessHandler = CartActionHandler(this, 0),
        onErrorHandler = CartErrorHandler(this),
    )
}
