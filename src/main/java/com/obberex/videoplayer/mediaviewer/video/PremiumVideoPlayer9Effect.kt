/*
 * Hides visible controls after four seconds, but only in the gallery style; other styles keep them
 * shown.
 */
package com.obberex.videoplayer.mediaviewer.video

import U0.W_2
import kotlinx.coroutines.delay

internal suspend fun hideGalleryControls(
    style: VideoControlsStyle,
    state: W_2<Boolean>,
) {
    if (state.value && style == VideoControlsStyle.Gallery) {
        delay(4000)
        state.value = false
    }
}
