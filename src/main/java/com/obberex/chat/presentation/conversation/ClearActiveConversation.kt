/*
 * Leaves the conversation's live stream, then deletes its local copy; any exception is logged and
 * swallowed.
 */
package com.obberex.chat.presentation.conversation

import hk.Logger

internal suspend fun ConversationViewModel.clearActiveConversation() {
  try {
    streamingManager.leaveConversation(conversationId)
    chatRepository.deleteLocalConversation(conversationId)
  } catch (e: Exception) {
    Logger.log(4, "Error cleaning up conversation", e)
  }
}
