package com.soldenor.modules.menu.presentation.components

import U0.W_2
import androidx.compose.foundation.gestures.o_2

// ChildPicker premium empty state: keep the pressed state set until the press gesture ends.
suspend fun childPickerPremiumPress(
    gestureScope: o_2,
    pressed: W_2,
) {
    pressed.value = true
    // Pressed remains true until this gesture call returns, then it is reset.
    gestureScope.h()
    pressed.value = false
}
