package com.soldenor.modules.posts.presentation.view.components

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.MutableState

public suspend fun pressFeedback(
    isPressed: MutableState<Boolean>,
    gestureScope: PressGestureScope
) {
    isPressed.value = true
    // isPressed stays true only while gestureScope.tryAwaitRelease() suspends; a cancelled press resets it too.
    gestureScope.tryAwaitRelease()
    isPressed.value = false
}
