package com.soldenor.modules.base.presentation.view.ui

import androidx.compose.runtime.MutableState
import com.soldenor.modules.cart.presentation.CartViewModel
import app.ui2.SinkContext
import io.github.aakira.napier.LogLevel
import kotlinx.coroutines.delay
import logging.AppLogger
import app.navigation2.NoneRoute

internal suspend fun paymentWebViewScreenLoading(
    paymentState: SinkContext,
    // Only logged: the page's last loaded URL (the older web view's holder exists nowhere).
    state: Any?,
    showFullLoading: MutableState<Boolean>,
) {
    AppLogger.log(LogLevel.INFO, "AppDebug: payment: showFullLoading =${showFullLoading.value}  state =$state")
    if (showFullLoading.value) {
        // Wait before reporting the payment as done and leaving the screen
        delay(2000)
        (paymentState.cartViewModel as CartViewModel).onPaymentStatusChange(true)
        @Suppress("UNCHECKED_CAST")
        (paymentState.onNavigate as (NoneRoute) -> Unit).invoke(NoneRoute)
    }
}
