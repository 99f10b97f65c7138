/*
 * Deletes one message of the current conversation, reporting failure to the UI instead of
 * throwing.
 */
package com.obberex.chat.presentation.conversation

import com.obberex.core.extensions.toCustomException
import com.obberex.core.extensions.toUserMessage
import hk.Logger
import j9.MessageDeleteFailure

internal suspend fun ConversationViewModel.deleteMessage(messageId: String) {
  try {
    chatRepository.deleteMessage(conversationId, messageId)
  } catch (e: Exception) {
    Logger.log(4, "Error deleting message", e)
    // The exception becomes user-facing text, emitted with the message id so the failure stays
    // tied to that message.
    val error = toCustomException(e)
    val userMessage = error.toUserMessage()
    messageDeleteFailures.emit(
      MessageDeleteFailure(messageId = messageId, message = userMessage),
    )
  }
}
