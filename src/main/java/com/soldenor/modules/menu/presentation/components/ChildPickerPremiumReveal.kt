package com.soldenor.modules.menu.presentation.components

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

// ChildPicker premium empty state: show the content after a short delay.
suspend fun premiumEmptyStateReveal(visibleState: MutableState<Boolean>) {
    // If the coroutine is cancelled during this 200 ms wait, the content stays hidden.
    delay(200L)
    visibleState.value = true
}
