/*
 * Suspends while the host state shows a short Material 3 snackbar with the message, discarding the
 * showSnackbar result.
 */
package com.soldenor.modules.base.presentation.view.ui

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState

private suspend fun showSnackbarMessage(
    snackBarHostState: SnackbarHostState,
    message: String,
) {
    snackBarHostState.showSnackbar(
        message = message,
        duration = SnackbarDuration.Short,
    )
}
