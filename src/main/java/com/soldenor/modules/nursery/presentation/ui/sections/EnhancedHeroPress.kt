/*
 * Keeps pressedState true from touch-down until tryAwaitRelease reports release or cancellation,
 * then sets it back to false.
 */
package com.soldenor.modules.nursery.presentation.ui.sections

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.MutableState

private suspend fun PressGestureScope.enhancedHeroPress(
    pressedState: MutableState<Boolean>,
) {
    pressedState.value = true
    tryAwaitRelease()
    pressedState.value = false
}
