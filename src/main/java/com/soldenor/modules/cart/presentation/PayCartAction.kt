/*
 * Runs payCartInner as a suspend block through collectStateToObservableResource, with paymentState
 * as the target state.
 */
package com.soldenor.modules.cart.presentation

import com.soldenor.core.extensions.collectStateToObservableResource
import app.cart.PayCartParam

internal suspend fun CartViewModel.payCartAction(
    paymentRequest: PayCartParam,
) {
    suspend {
        payCartInner(paymentRequest)
    }.collectStateToObservableResource(paymentState)
}
