/*
 * Calls showData(false) and hideError() on both the payment status and promo state holders when
 * the screen enters composition.
 */
package com.soldenor.modules.cart.presentation.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.soldenor.modules.cart.presentation.CartViewModel

@Composable
internal fun CheckoutScreenReset(viewModel: CartViewModel) {
    // The Unit key runs this once per entry into composition; recompositions do not repeat it.
    LaunchedEffect(Unit) {
        viewModel.paymentStatus.showData(false)
        viewModel.paymentStatus.hideError()
        viewModel.promoState.showData(false)
        viewModel.promoState.hideError()
    }
}
