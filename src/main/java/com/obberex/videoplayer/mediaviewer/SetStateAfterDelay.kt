/*
 * On a media page, waits 100 ms and then sets the controller to Playing; otherwise does nothing.
 */
package com.obberex.videoplayer.mediaviewer

import kotlinx.coroutines.delay
import com.obberex.videoplayer.VideoPlayerController
import player.Playing

private suspend fun setStateAfterDelay(
    isPageMedia: Boolean,
    controller: VideoPlayerController
) {
    if (isPageMedia) {
        delay(100L)
        controller.setState(Playing)
    }
}
