/*
 * Animates the list to the first loaded message whose id equals the search result's messageId.
 */
package com.obberex.chat.presentation.conversation

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import com.obberex.base.ui.state.BaseListUIModel
import events.SearchQuery
import message.ChatMessage

suspend fun conversationScreen21Effect(searchQuery: SearchQuery, listState: LazyListState, uiState: MutableState<BaseListUIModel<ChatMessage>>) {
    // A null messageId skips scrolling entirely.
    searchQuery.messageId?.let { query ->
        try {
            val indexToScroll = uiState.value.data.indexOfFirst { it.id == query }
            // indexOfFirst gives -1 when no loaded message matches, so nothing scrolls.
            if (indexToScroll != -1) {
                listState.animateScrollToItem(indexToScroll)
            }
        } catch (e: Exception) {
            // Scrolling to the found message is best effort; failures are ignored.
        }
    }
}
