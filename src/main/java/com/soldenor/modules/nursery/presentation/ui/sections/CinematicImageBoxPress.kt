/*
 * Sets pressedState while the box is held; tryAwaitRelease suspends until release or cancellation,
 * after which the flag clears.
 */
package com.soldenor.modules.nursery.presentation.ui.sections

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.MutableState

private suspend fun PressGestureScope.cinematicImageBoxPress(
    pressedState: MutableState<Boolean>,
) {
    pressedState.value = true
    tryAwaitRelease()
    pressedState.value = false
}
