/*
 * Logs the promo-removal model's data and copies a Boolean result into uiState each time the model
 * changes.
 */
package com.soldenor.modules.cart.presentation.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import com.soldenor.core.presentation.BaseUIModel
import logging.AppLogger

@Composable
internal fun PromoCodeRemoveState(model: BaseUIModel<*>, uiState: MutableState<Boolean>) {
    LaunchedEffect(model) {
        AppLogger.log("removePromoCodeState: " + model.data)
        // The cast runs before isSuccess is checked, so null or non-Boolean data throws even on
        // failure.
        uiState.value = (model.data as Boolean) && model.isSuccess
    }
}
