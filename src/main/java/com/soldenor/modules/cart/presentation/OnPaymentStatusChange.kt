/*
 * Emits the paid flag into paymentStatusFlow for its collectors.
 */
package com.soldenor.modules.cart.presentation

internal suspend fun CartViewModel.onPaymentStatusChangeInner(paid: Boolean) {
    paymentStatusFlow.emit(paid)
}
