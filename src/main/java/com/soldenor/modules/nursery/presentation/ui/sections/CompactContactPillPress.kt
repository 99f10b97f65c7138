/*
 * Sets pressedState true on press; once tryAwaitRelease returns after release or cancellation, the
 * flag is set back to false.
 */
package com.soldenor.modules.nursery.presentation.ui.sections

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.MutableState

private suspend fun PressGestureScope.compactContactPillPress(
    pressedState: MutableState<Boolean>,
) {
    pressedState.value = true
    tryAwaitRelease()
    pressedState.value = false
}
