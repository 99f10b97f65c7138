/*
 * Sets pressedState to true on touch-down and clears it once tryAwaitRelease returns, after either
 * release or cancellation.
 */
package com.soldenor.modules.nursery.presentation.ui.components

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.MutableState

private suspend fun PressGestureScope.gradientApplyButtonPress(pressedState: MutableState<Boolean>) {
    pressedState.value = true
    tryAwaitRelease()
    pressedState.value = false
}
