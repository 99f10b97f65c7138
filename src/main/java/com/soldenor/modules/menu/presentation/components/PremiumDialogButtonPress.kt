package com.soldenor.modules.menu.presentation.components

import androidx.compose.foundation.gestures.o_2
import U0.W_2

private suspend fun premiumDialogButtonPress(
    gestureScope: o_2,
    pressedState: W_2<Boolean>,
) {
    // Set before waiting, so the pressed look lasts for the whole hold.
    pressedState.value = true
    // Stays pressed until the gesture scope reports the release
    gestureScope.h()
    pressedState.value = false
}
