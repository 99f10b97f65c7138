/*
 * Shows the flag 100 ms after a settled media page with a playable item, and hides a visible flag
 * 100 ms after the page stops being settled.
 */
package com.obberex.videoplayer.mediaviewer

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import viewerdata.MediaItem

private suspend fun updateVisibility(
    isPageSettled: Boolean,
    isPageMedia: Boolean,
    mediaItem: MediaItem,
    visible: MutableState<Boolean>
) {
    if (isPageSettled && isPageMedia && mediaItem.isPlayable()) {
        delay(100L)
        visible.value = true
    } else if (!isPageSettled && visible.value) {
        delay(100L)
        visible.value = false
    }
}
