/*
 * Passes every emitted error message to an ErrorMessageCollector with the snackbar host and
 * callback, and suspends until the caller is cancelled.
 */
package com.obberex.chat.presentation.conversation

import androidx.compose.material3.SnackbarHostState
import events.ErrorMessage
import kotlinx.coroutines.flow.SharedFlow

suspend fun conversationScreen16Effect(flow: SharedFlow<ErrorMessage>, snackbarState: SnackbarHostState, onEmit: (ErrorMessage) -> Unit): Nothing {
    flow.collect(ErrorMessageCollector(snackbarState, onEmit))
}
