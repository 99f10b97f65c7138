package com.soldenor.modules.home.parent.presentation.view

import U0.W_2
import androidx.compose.foundation.gestures.o_2
import q1.c_2

// Keeps the card in its pressed state until the press gesture ends.
suspend fun o_2.featuredQuickActionPress(
    state: W_2<Boolean>,
    offset: c_2
) {
    // Skipped if h() throws or the coroutine is cancelled, leaving state true.
    state.value = true
    h()
    state.value = false
}
