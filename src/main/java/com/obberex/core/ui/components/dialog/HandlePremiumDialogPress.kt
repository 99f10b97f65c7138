package com.obberex.core.ui.components.dialog

import androidx.compose.foundation.gestures.PressGestureScope

private suspend fun PressGestureScope.handlePremiumDialogPress(pressedState: androidx.compose.runtime.MutableState<Boolean>) {
    // Stays true until h() returns; cancellation during h() skips the reset.
    pressedState.value = true
    h()
    pressedState.value = false
}
