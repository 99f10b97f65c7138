/*
 * Loads the conversation once per loadedState flag. The flag is set only after loadConversation
 * returns, so a throwing load is retried on the next call.
 */
package com.obberex.chat.presentation.conversation

import androidx.compose.runtime.MutableState

internal suspend fun ensureConversationLoaded(
    loadedState: MutableState<Boolean>,
    viewModel: ConversationViewModel
) {
    if (!loadedState.value) {
        viewModel.loadConversation()
        loadedState.value = true
    }
}
