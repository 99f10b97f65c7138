package com.soldenor.modules.home.parent.presentation.view

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

// Keeps the card in its pressed state until the press gesture ends.
suspend fun PressGestureScope.featuredQuickActionPress(
    state: MutableState<Boolean>,
    offset: Offset
) {
    // Skipped if tryAwaitRelease throws or the coroutine is cancelled, leaving state true.
    state.value = true
    tryAwaitRelease()
    state.value = false
}
