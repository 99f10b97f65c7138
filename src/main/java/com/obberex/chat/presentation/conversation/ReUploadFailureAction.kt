/*
 * Marks a re-upload as failed: it stores FAILED for the message, emits a local loading state for
 * the current session user, then clears the retry flag.
 */
package com.obberex.chat.presentation.conversation

import com.obberex.chat.domain.entity.MessageStatus
import state.LoadingState
import session.SessionHolder

internal class ReUploadFailureAction(
    private val viewModel: ConversationViewModel,
    private val messageId: String
) {
    suspend fun run() {
        viewModel.chatRepository.updateMessageStatus(messageId, MessageStatus.FAILED)
        viewModel.loadingEvents.emit(LoadingState(
            messageId = messageId,
            userId = SessionHolder.session.value.userId,
            isLocal = true
        ))
        // Cleared last, so isRetrying stays set until the status and the event have gone out.
        viewModel.isRetrying.value = false
    }
}
