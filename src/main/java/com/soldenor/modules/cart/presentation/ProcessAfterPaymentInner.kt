/*
 * Clears the repository's cart and returns true once that call completes without throwing.
 */
package com.soldenor.modules.cart.presentation

internal suspend fun CartViewModel.processAfterPaymentInner(): Boolean {
    cartRepository.clearCart()
    return true
}
