/*
 * Calls the success listener only when the given state is UiState.Success; any other state is
 * ignored.
 */
package com.soldenor.modules.childmediagallery.quicksnap.presentation.screen

import callback.SuccessListener
import state.UiState

internal fun quickSnapSuccessEffect(
    uiState: UiState,
    onSuccess: SuccessListener,
) {
    if (uiState is UiState.Success) {
        onSuccess.onSuccess()
    }
}
