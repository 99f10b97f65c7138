/*
 * Waits inside a press gesture for the pointer to lift, then hides a showing overlay and reports a
 * tap.
 */
package com.soldenor.modules.stories.presentation.view

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

/**
 * A cancelled press makes awaitRelease throw, so the overlay stays up and onTap never runs.
 */
internal suspend fun gestureDetectionOverlayDragEnd(
    // <editor-fold desc="--drag-end--">
    dragScope: PressGestureScope,
    // </editor-fold>

    // <editor-fold desc="--drag-cancel--">
    offset: Offset,
    showOverlay: MutableState<Boolean>,
    onTap: () -> Unit
    // </editor-fold>
) {

    // <editor-fold desc="--drag-end--">
    dragScope.awaitRelease()
    // </editor-fold>


    // <editor-fold desc="--drag-cancel--">
    if (showOverlay.value) {
        showOverlay.value = false
        onTap()
    }
    // </editor-fold>
}
