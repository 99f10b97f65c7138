/*
 * Jumps the list to its first item without animation, but only when the loaded message data is
 * non-empty.
 */
package com.obberex.chat.presentation.conversation

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import com.obberex.base.ui.state.BaseListUIModel
import message.ChatMessage

suspend fun conversationScreen14Effect(listState: LazyListState, state: MutableState<BaseListUIModel<ChatMessage>>) {
    if (state.value.data.isNotEmpty()) {
        listState.scrollToItem(0)
    }
}
