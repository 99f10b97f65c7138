/*
 * Checks out through the repository and returns the result converted by toCheckoutCartUIModel.
 */
package com.soldenor.modules.cart.presentation

import converters.toCheckoutCartUIModel
import app.cart.CheckoutCartParam

internal suspend fun CartViewModel.checkoutInner(
    checkoutRequest: CheckoutCartParam,
) = cartRepository.checkout(checkoutRequest).toCheckoutCartUIModel()
