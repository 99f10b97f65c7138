/*
 * Resends a message's video through the repository; on any exception it logs the error and marks
 * the message FAILED.
 */
package com.obberex.chat.presentation.conversation

import com.obberex.chat.domain.entity.MessageStatus
import logging.Logger
import model.ChatMessage

suspend fun ConversationViewModel.retryVideoSender(
    message: ChatMessage,
    videoUri: String,
    messageId: String
) {
    try {
        // The argument order differs from sendRetriedImages: here the URI comes before messageId.
        chatRepository.sendRetriedVideo(message.chatId, videoUri, messageId, message.clientId)
    } catch (e: Exception) {
        Logger.log(4, "Error sending retried video message", e)
        chatRepository.updateMessageStatus(messageId, MessageStatus.FAILED)
    } finally {
        _isRetrying.value = false
    }
}
