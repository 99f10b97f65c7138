/*
 * When the observed UI state turns successful, reports the payment status as false to the view
 * model and then dismisses through the caller's callback.
 */
package com.soldenor.modules.cart.presentation.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import com.soldenor.core.presentation.BaseUIModel
import com.soldenor.modules.cart.presentation.CartViewModel

@Composable
internal fun CartSuccessDismissCheck(
    viewModel: CartViewModel,
    onDismiss: () -> Unit,
    uiState: MutableState<BaseUIModel<*>>
) {
    // Restarts only when uiState.value changes by equality, so one success value triggers one
    // dismissal.
    LaunchedEffect(uiState.value) {
        if (uiState.value.isSuccess) {
            // The view model is updated before onDismiss runs.
            viewModel.onPaymentStatusChange(false)
            onDismiss()
        }
    }
}
