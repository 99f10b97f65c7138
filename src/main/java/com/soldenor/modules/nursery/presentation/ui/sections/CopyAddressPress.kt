/*
 * Sets copiedState to true on press and back to false once tryAwaitRelease returns after release
 * or cancellation.
 */
package com.soldenor.modules.nursery.presentation.ui.sections

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.MutableState

private suspend fun PressGestureScope.copyAddressPress(
    copiedState: MutableState<Boolean>,
) {
    copiedState.value = true
    tryAwaitRelease()
    copiedState.value = false
}
