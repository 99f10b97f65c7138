package com.obberex.chat.presentation.conversation

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.MutableState

private suspend fun trackAttachmentTilePress(
    pressedState: MutableState<Boolean>,
    scope: PressGestureScope
) {
    // True from touch down until tryAwaitRelease returns when the finger lifts or the press is cancelled.
    pressedState.value = true
    scope.tryAwaitRelease()
    pressedState.value = false
}
