/*
 * Keeps pressedState true from press until tryAwaitRelease returns, whether the gesture was
 * released or cancelled.
 */
package com.soldenor.modules.nursery.presentation.ui.components

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.MutableState

private suspend fun PressGestureScope.quickActionButtonPress(
    pressedState: MutableState<Boolean>,
) {
    pressedState.value = true
    tryAwaitRelease()
    pressedState.value = false
}
