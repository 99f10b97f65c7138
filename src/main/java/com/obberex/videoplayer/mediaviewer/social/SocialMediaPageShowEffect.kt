package com.obberex.videoplayer.mediaviewer.social

import media.MediaItem
import state.MutableState2
import kotlinx.coroutines.delay

class SocialMediaPageShowEffect(
    private val item: MediaItem,
    private val isLoaded: Boolean,
    private val isCurrentPage: Boolean,
    private val visibleState: MutableState2<Boolean>
) {
    suspend fun execute() {
        // Shows only for the current, loaded, playable page. Otherwise it hides only a visible
        // page that is no longer current.
        if (isCurrentPage && isLoaded && item.isPlayableVideo()) {
            delay(100L)
            visibleState.value = true
        } else if (!isCurrentPage && visibleState.value) {
            delay(100L)
            visibleState.value = false
        }
    }
}
