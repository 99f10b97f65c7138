/*
 * Always animates the given list to its first item, at index zero.
 */
package com.obberex.chat.presentation.conversation

import androidx.compose.foundation.lazy.LazyListState

suspend fun conversationScreen21ScrollToTop(listState: LazyListState) {
    listState.animateScrollToItem(0)
}
