/*
 * Calls onSuccess whenever the observed UI state becomes successful, then calls
 * assignSuccess(false) on the view model's cart state.
 */
package com.soldenor.modules.cart.presentation.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import com.soldenor.core.presentation.BaseUIModel
import com.soldenor.modules.cart.presentation.CartViewModel

@Composable
internal fun CartScreenSuccessEffect(
    onSuccess: () -> Unit,
    viewModel: CartViewModel,
    uiState: MutableState<BaseUIModel<*>>
) {
    // Keyed on uiState.value, so the effect reruns only when the value changes by equality, not on
    // every recomposition.
    LaunchedEffect(uiState.value) {
        if (uiState.value.isSuccess) {
            onSuccess()
            viewModel.cartState.assignSuccess(false)
        }
    }
}
