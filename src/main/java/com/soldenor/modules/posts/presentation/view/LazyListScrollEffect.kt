package com.soldenor.modules.posts.presentation.view

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.focus.FocusRequester

class LazyListScrollEffect(private val lazyListState: LazyListState, private val node: FocusRequester) {
    suspend operator fun invoke() {
        // Scrolls to index 2 before the node requests focus.
        lazyListState.animateScrollToItem(2)
        node.requestFocus()
    }
}
