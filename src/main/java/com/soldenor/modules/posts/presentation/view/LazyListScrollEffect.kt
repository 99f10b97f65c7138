package com.soldenor.modules.posts.presentation.view

import androidx.compose.foundation.lazy.LazyListState
import p1.n_2

class LazyListScrollEffect(private val lazyListState: LazyListState, private val node: n_2) {
    suspend operator fun invoke() {
        // Index 2 is passed to f before n_2.a runs on the node.
        lazyListState.f(2)
        n_2.a(node)
    }
}
