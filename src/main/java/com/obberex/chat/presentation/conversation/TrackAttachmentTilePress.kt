package com.obberex.chat.presentation.conversation

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.MutableState

private suspend fun trackAttachmentTilePress(
    pressedState: MutableState<Boolean>,
    scope: PressGestureScope
) {
    // True from touch down until awaitRelease returns when the finger lifts.
    pressedState.value = true
    scope.awaitRelease()
    pressedState.value = false
}
