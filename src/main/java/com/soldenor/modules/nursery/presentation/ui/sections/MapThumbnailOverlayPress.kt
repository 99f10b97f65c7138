/*
 * Calls onStateChange(true) on press, then calls it with false after tryAwaitRelease returns on
 * release or cancel.
 */
package com.soldenor.modules.nursery.presentation.ui.sections

import androidx.compose.foundation.gestures.PressGestureScope

private suspend fun PressGestureScope.mapThumbnailOverlayPress(onStateChange: (Boolean) -> Unit) {
    onStateChange(true)
    tryAwaitRelease()
    onStateChange(false)
}
