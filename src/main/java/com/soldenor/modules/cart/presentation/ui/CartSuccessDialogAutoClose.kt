/*
 * Waits two seconds after entering composition, then calls processAfterPayment; leaving
 * composition first cancels the delay and skips the call.
 */
package com.soldenor.modules.cart.presentation.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.soldenor.modules.cart.presentation.CartViewModel
import kotlinx.coroutines.delay

@Composable
internal fun CartSuccessDialogAutoClose(viewModel: CartViewModel) {
    LaunchedEffect(key1 = true) {
        delay(2000L)
        viewModel.processAfterPayment()
    }
}
