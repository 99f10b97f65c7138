package com.obberex.core.ui.components.guest

import U0.W_2
import kotlinx.coroutines.delay

private suspend fun resetPressedState(pressedState: W_2<Boolean>) {
    // Only a true value is cleared, after 150 ms; false returns at once.
    if (pressedState.value) {
        delay(150L)
        pressedState.value = false
    }
}
