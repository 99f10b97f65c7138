/*
 * Hands each emitted delete failure to a SnackbarCollector for the given snackbar host; it never
 * returns, because collecting a SharedFlow never completes.
 */
package com.obberex.chat.presentation.conversation

import androidx.compose.material3.SnackbarHostState
import collectors.SnackbarCollector
import events.MessageDeleteFailure
import kotlinx.coroutines.flow.SharedFlow

suspend fun conversationScreen15Effect(flow: SharedFlow<MessageDeleteFailure>, snackbarState: SnackbarHostState): Nothing {
    flow.collect(SnackbarCollector(snackbarState, 17))
}
