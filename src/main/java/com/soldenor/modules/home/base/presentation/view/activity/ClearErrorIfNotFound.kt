/*
 * Sets a held error message back to null when the given UI state is an ErrorState.
 */
package com.soldenor.modules.home.base.presentation.view.activity

import uistate.ErrorState
import uistate.UiState
import U0.W_2

internal fun clearErrorIfNotFound(
    uiState: UiState,
    errorState: W_2<String?>,
) {
    // The null test skips the write when there is no message to clear.
    if (uiState is ErrorState && errorState.value != null) {
        errorState.value = null
    }
}
