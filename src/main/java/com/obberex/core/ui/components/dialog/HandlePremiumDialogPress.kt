package com.obberex.core.ui.components.dialog

import androidx.compose.foundation.gestures.PressGestureScope

private suspend fun PressGestureScope.handlePremiumDialogPress(pressedState: androidx.compose.runtime.MutableState<Boolean>) {
    // Stays true until the press is released; a cancelled press skips the reset.
    pressedState.value = true
    awaitRelease()
    pressedState.value = false
}
