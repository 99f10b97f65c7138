/*
 * Suspends for five seconds (5000 ms), then calls loadCart.
 */
package com.soldenor.modules.cart.presentation

import kotlinx.coroutines.delay

internal suspend fun CartViewModel.delayThenLoadCart() {
    delay(5000)
    loadCart()
}
