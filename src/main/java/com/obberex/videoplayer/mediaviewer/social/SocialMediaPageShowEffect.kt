/*
 * Sets a page's visibility flag after a 100 ms pause, based on whether the page is current, loaded
 * and playable.
 */
package com.obberex.videoplayer.mediaviewer.social

import viewerdata.MediaItem
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class SocialMediaPageShowEffect(
    private val item: MediaItem,
    private val isLoaded: Boolean,
    private val isCurrentPage: Boolean,
    private val visibleState: MutableState<Boolean>
) {
    suspend fun execute() {
        if (isCurrentPage && isLoaded && item.isPlayable()) {
            delay(100L)
            visibleState.value = true
        } else if (!isCurrentPage && visibleState.value) {
            delay(100L)
            visibleState.value = false
        }
    }
}
