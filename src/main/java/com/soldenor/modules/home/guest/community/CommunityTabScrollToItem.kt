/*
 * Animates a lazy list to the given index, suspending until the scroll finishes.
 */
package com.soldenor.modules.home.guest.community

import androidx.compose.foundation.lazy.LazyListState

suspend fun communityTabScrollToItem(
    listState: LazyListState,
    index: Int
) {
    listState.animateScrollToItem(index)
}
