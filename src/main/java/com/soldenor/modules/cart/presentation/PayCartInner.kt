/*
 * Sends the payment request to the repository and returns its result unchanged.
 */
package com.soldenor.modules.cart.presentation

import app.cart.PayCartParam

internal suspend fun CartViewModel.payCartInner(paymentRequest: PayCartParam) =
    cartRepository.payCart(paymentRequest)
