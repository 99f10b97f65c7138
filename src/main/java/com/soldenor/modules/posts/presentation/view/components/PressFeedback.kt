package com.soldenor.modules.posts.presentation.view.components

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.MutableState

public suspend fun pressFeedback(
    isPressed: MutableState<Boolean>,
    gestureScope: PressGestureScope
) {
    isPressed.value = true
    // isPressed stays true only while gestureScope.awaitRelease() suspends. If it throws, the reset below
    // does not run.
    gestureScope.awaitRelease()
    isPressed.value = false
}
