package com.soldenor.modules.posts.presentation.view

import androidx.compose.foundation.lazy.LazyListState

class LazyListAnimateEffect(
    private val lazyListState: LazyListState
) {
    suspend operator fun invoke() {
        // Scrolls (animated) to index 2; nothing else happens.
        lazyListState.animateScrollToItem(2)
    }
}
