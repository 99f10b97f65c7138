package com.soldenor.modules.menu.presentation.components

import U0.W_2
import kotlinx.coroutines.delay

// ChildPicker premium empty state: show the content after a short delay.
suspend fun premiumEmptyStateReveal(visibleState: W_2) {
    // If the coroutine is cancelled during this 200 ms wait, the content stays hidden.
    delay(200L)
    visibleState.value = true
}
