/*
 * Clears a held text value once the screen's state has become an error.
 */
package com.soldenor.modules.home.base.presentation.view.activity

import composestate.MutableState2
import screenstate.ErrorState
import screenstate.UiState

private suspend fun clearErrorEffect(
    authState: UiState,
    textState: MutableState2
) {
    if (authState is ErrorState) {
        // The held value must be a String or null, or the cast throws; a value that is already
        // null is not written again.
        val message = textState.value as String?
        if (message != null) {
            textState.value = null
        }
    }
}
