/*
 * Sends one re-upload through the repository, reusing the message's chat and client ids with the
 * given message id and content.
 */
package com.obberex.chat.presentation.conversation

import message.ChatMessage
import com.obberex.chat.domain.entity.MessageStatus
import logging.Logger

internal class ReUploadMessageAction(
    private val viewModel: ConversationViewModel,
    private val message: ChatMessage,
    private val content: String,
    private val messageId: String
) {
    suspend fun run() {
        try {
            viewModel.chatRepository.reuploadMessage(
                chatId = message.chatId,
                content = content,
                messageId = messageId,
                clientId = message.clientId
            )
        } catch (e: Exception) {
            // Failures are logged and the message is marked FAILED, not rethrown, so the launching
            // coroutine ends normally.
            Logger.log(4, "Error sending retried image message", e)
            viewModel.chatRepository.updateMessageStatus(messageId, MessageStatus.FAILED)
        } finally {
            // Runs after success and failure alike, so the retry flag is reset either way.
            viewModel.isRetrying.value = false
        }
    }
}
