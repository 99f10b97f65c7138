/*
 * Jumps a lazy list to an item index at once, with no scroll animation, suspending until done.
 */
package com.soldenor.modules.home.base.presentation.view.components

import androidx.compose.foundation.lazy.LazyListState

internal suspend fun scrollToPostIndex(lazyListState: LazyListState, index: Int) {
    lazyListState.scrollToItem(index)
}
