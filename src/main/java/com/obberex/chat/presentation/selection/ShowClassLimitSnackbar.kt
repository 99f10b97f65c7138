/*
 * Shows a short snackbar with the class-limit message, where every "%d" in the text is replaced by
 * 50.
 */
package com.obberex.chat.presentation.selection

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import session.ChatSession

internal suspend fun showClassLimitSnackbar(
    snackbarHostState: SnackbarHostState,
    strings: ChatSession,
) {
    snackbarHostState.showSnackbar(
        message = strings.classLimitMessage.replace("%d", "50"),
        duration = SnackbarDuration.Short,
    )
}
