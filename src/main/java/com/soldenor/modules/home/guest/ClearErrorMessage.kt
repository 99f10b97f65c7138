/*
 * Resets a message state to null when the UI state is an ErrorState, writing only if a value is
 * set.
 */
package com.soldenor.modules.home.guest

import androidx.compose.runtime.MutableState
import uistate.ErrorState
import uistate.UiState

internal fun clearErrorMessage(uiState: UiState, mutableState: MutableState<String?>) {
    if (uiState is ErrorState) {
        if (mutableState.value != null) {
            mutableState.value = null
        }
    }
}
