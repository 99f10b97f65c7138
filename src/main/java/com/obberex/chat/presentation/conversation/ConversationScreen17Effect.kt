/*
 * Sends each emitted delete failure to a DeleteFailureCollector built from the session, snackbar
 * host, error callback and conversation id; it never returns normally.
 */
package com.obberex.chat.presentation.conversation

import androidx.compose.material3.SnackbarHostState
import events.MessageDeleteFailure
import kotlinx.coroutines.flow.SharedFlow
import session.ChatSession

suspend fun conversationScreen17Effect(flow: SharedFlow<MessageDeleteFailure>, chatSession: ChatSession, snackbarState: SnackbarHostState, onError: (MessageDeleteFailure) -> Unit, conversationId: String): Nothing {
    flow.collect(DeleteFailureCollector(chatSession, snackbarState, onError, conversationId))
}
