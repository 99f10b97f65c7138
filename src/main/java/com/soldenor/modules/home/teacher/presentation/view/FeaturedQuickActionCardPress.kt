package com.soldenor.modules.home.teacher.presentation.view

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.MutableState

// Teacher home featured quick-action card: keep the pressed state set until the press gesture ends.
suspend fun featuredQuickActionCardPress(
    gestureScope: PressGestureScope,
    pressed: MutableState<Boolean>,
) {
    pressed.value = true
    // The pressed flag stays true for as long as this call suspends.
    gestureScope.tryAwaitRelease()
    pressed.value = false
}
