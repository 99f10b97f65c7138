/*
 * Runs processAfterPaymentInner through collectStateToObservableResource, with paymentStatus as
 * the target state.
 */
package com.soldenor.modules.cart.presentation

import com.soldenor.core.extensions.collectStateToObservableResource

internal suspend fun CartViewModel.processAfterPaymentAction() {
    suspend {
        processAfterPaymentInner()
    }.collectStateToObservableResource(paymentStatus)
}
