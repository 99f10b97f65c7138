package com.soldenor.modules.menu.presentation.components

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.MutableState

private suspend fun premiumDialogButtonPress(
    gestureScope: PressGestureScope,
    pressedState: MutableState<Boolean>,
) {
    // Set before waiting, so the pressed look lasts for the whole hold.
    pressedState.value = true
    // Stays pressed until the gesture scope reports the release
    gestureScope.tryAwaitRelease()
    pressedState.value = false
}
