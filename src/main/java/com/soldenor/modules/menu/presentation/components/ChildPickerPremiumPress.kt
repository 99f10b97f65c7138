package com.soldenor.modules.menu.presentation.components

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.MutableState

// ChildPicker premium empty state: keep the pressed state set until the press gesture ends.
suspend fun childPickerPremiumPress(
    gestureScope: PressGestureScope,
    pressed: MutableState<Boolean>,
) {
    pressed.value = true
    // Pressed remains true until this gesture call returns, then it is reset.
    gestureScope.tryAwaitRelease()
    pressed.value = false
}
