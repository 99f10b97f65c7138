/*
 * Marks the message FAILED in the repository, then emits a LoadingState with its id, the current
 * session's senderId and true, and finally clears _isRetrying.
 */
package com.obberex.chat.presentation.conversation

import com.obberex.chat.domain.entity.MessageStatus
import session.SessionHolder
import state.LoadingState

suspend fun ConversationViewModel.retryFailedVideoSender(
    originalMessageId: String
) {
    chatRepository.updateMessageStatus(originalMessageId, MessageStatus.FAILED)
    loadingEvents.emit(
        LoadingState(
            originalMessageId,
            SessionHolder.instance.session.value.senderId,
            true
        )
    )
    _isRetrying.value = false
}
