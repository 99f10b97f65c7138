package com.soldenor.modules.home.teacher.presentation.view

import U0.W_2
import androidx.compose.foundation.gestures.o_2

// Teacher home featured quick-action card: keep the pressed state set until the press gesture ends.
suspend fun featuredQuickActionCardPress(
    gestureScope: o_2,
    pressed: W_2,
) {
    pressed.value = true
    // The pressed flag stays true for as long as this call suspends.
    gestureScope.h()
    pressed.value = false
}
