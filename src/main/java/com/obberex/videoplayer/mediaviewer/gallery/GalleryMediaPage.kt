/*
 * Tap-zoom and visibility helpers: a tap resets zoom above 1.5x scale or zooms to the offset, and
 * the visible flag changes only after a 100 ms delay.
 */
package com.obberex.videoplayer.mediaviewer.gallery

import U0.W_2
import com.obberex.core.ui.components.zooming.ZoomState
import kotlinx.coroutines.delay
import player.MediaItem
import q1.c_2

private suspend fun zoomImageIfNeeded(zoomState: ZoomState, offset: c_2) {
    if (zoomState.scale > 1.5f) {
        zoomState.resetZoom()
    } else {
        zoomState.zoomTo(offset)
    }
}

private suspend fun updateMediaVisibility(
    isVisible: Boolean,
    isFocused: Boolean,
    playerState: MediaItem,
    visibleState: W_2<Boolean>
) {
    if (isVisible && isFocused && playerState.isReady()) {
        delay(100)
        visibleState.value = true
    } else if (!isVisible && visibleState.value == true) {
        delay(100)
        visibleState.value = false
    }
}
