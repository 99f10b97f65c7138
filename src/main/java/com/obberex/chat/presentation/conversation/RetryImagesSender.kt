/*
 * Resends a message's images through the repository; on any exception it logs the error and marks
 * the message FAILED.
 */
package com.obberex.chat.presentation.conversation

import com.obberex.chat.domain.entity.MessageStatus
import logging.Logger
import model.ChatMessage

suspend fun ConversationViewModel.retryImagesSender(
    message: ChatMessage,
    imageUris: List<String>,
    messageId: String
) {
    try {
        chatRepository.sendRetriedImages(message.chatId, messageId, message.clientId, imageUris)
    } catch (e: Exception) {
        Logger.log(4, "Error sending retried images message", e)
        chatRepository.updateMessageStatus(messageId, MessageStatus.FAILED)
    } finally {
        // Clears _isRetrying whether the send succeeds or fails.
        _isRetrying.value = false
    }
}
