/*
 * Shows a short snackbar with the session's max-classes message unchanged, suspending until the
 * snackbar is dismissed.
 */
package com.obberex.chat.presentation.selection

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import session.ChatSession

internal suspend fun showMaxClassesSnackbar(
    snackbarHostState: SnackbarHostState,
    strings: ChatSession,
) {
    snackbarHostState.showSnackbar(
        message = strings.maxClassesMessage,
        duration = SnackbarDuration.Short,
    )
}
