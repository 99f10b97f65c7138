package com.obberex.core.ui.components.dialog

import androidx.compose.foundation.gestures.PressGestureScope

private suspend fun PressGestureScope.handlePremiumDialogPress(pressedState: androidx.compose.runtime.MutableState<Boolean>) {
    // Stays true until the press is released or cancelled.
    pressedState.value = true
    tryAwaitRelease()
    pressedState.value = false
}
