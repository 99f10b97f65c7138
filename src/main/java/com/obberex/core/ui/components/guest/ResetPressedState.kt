/*
 * Waits 150 ms, then clears a set pressed flag; an unset flag returns immediately.
 */
package com.obberex.core.ui.components.guest

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private suspend fun resetPressedState(pressedState: MutableState<Boolean>) {
    if (pressedState.value) {
        delay(150L)
        pressedState.value = false
    }
}
