package com.obberex.chat.presentation.conversation

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.MutableState

/**
 * Keeps pressedState true from touch down until the press is released or cancelled.
 */
private suspend fun trackAttachPress(
    pressedState: MutableState<Boolean>,
    scope: PressGestureScope
) {
    pressedState.value = true
    scope.tryAwaitRelease()
    pressedState.value = false
}
