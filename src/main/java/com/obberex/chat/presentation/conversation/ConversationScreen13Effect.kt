/*
 * Animates the list to its first item when there is any content or a pending reply.
 */
package com.obberex.chat.presentation.conversation

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import message.ChatMessage
import reply.ReplyMessage

suspend fun conversationScreen13Effect(listState: LazyListState, itemCount: MutableState<Int>, messages: MutableState<Map<String, List<ChatMessage>>>, replyMessage: MutableState<ReplyMessage?>) {
    // Any one of these conditions is enough; with zero items, no messages and no reply, the scroll
    // position stays as it is.
    if (itemCount.value > 0 || messages.value.isNotEmpty() || replyMessage.value != null) {
        listState.animateScrollToItem(0)
    }
}
