package com.soldenor.modules.posts.presentation.view

import androidx.compose.foundation.lazy.LazyListState

class LazyListAnimateEffect(
    private val lazyListState: LazyListState
) {
    suspend operator fun invoke() {
        // Index 2 is passed to f; nothing else happens.
        lazyListState.f(2)
    }
}
