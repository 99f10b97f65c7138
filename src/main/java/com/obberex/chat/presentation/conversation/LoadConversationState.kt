/*
 * Builds the conversation header state from the repository's stored conversation.
 */
package com.obberex.chat.presentation.conversation

import j9.ConversationUiState

internal suspend fun ConversationViewModel.loadConversationState(): ConversationUiState {
  val conversation = chatRepository.getConversation(conversationId)
  // A missing conversation yields empty title and subtitle, offline, unmuted, and null avatar and
  // last-seen.
  return ConversationUiState(
    title = conversation?.title.orEmpty(),
    subtitle = conversation?.subtitle.orEmpty(),
    isOnline = conversation?.isOnline ?: false,
    avatarUrl = conversation?.avatarUrl,
    lastSeen = conversation?.lastSeen,
    isMuted = conversation?.isMuted == true,
  )
}
