/*
 * Shows a plain text message in a snackbar from a coroutine launched in the given scope, so
 * callers that don't suspend can use it.
 */
package com.soldenor.core.ui.components.snackbar

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun launchShowSnackbar(
        scope: CoroutineScope,
        snackbarHostState: SnackbarHostState,
        message: String,
) {
    scope.launch {
        snackbarHostState.showSnackbar(message)
    }
}
