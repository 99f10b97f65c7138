/*
 * When the observed UI state turns successful, hands its data to onSelect, then calls
 * assignSuccess(false) on the view model's payment state.
 */
package com.soldenor.modules.cart.presentation.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import com.soldenor.core.presentation.BaseUIModel
import com.soldenor.modules.cart.presentation.CartViewModel

@Composable
internal fun CheckoutScreenSelectCheck(
    onSelect: (Any?) -> Unit,
    viewModel: CartViewModel,
    uiState: MutableState<BaseUIModel<*>>
) {
    LaunchedEffect(uiState.value) {
        if (uiState.value.isSuccess) {
            // The data is passed untyped and may be null, so the receiver must check and cast it.
            onSelect(uiState.value.data)
            viewModel.paymentState.assignSuccess(false)
        }
    }
}
