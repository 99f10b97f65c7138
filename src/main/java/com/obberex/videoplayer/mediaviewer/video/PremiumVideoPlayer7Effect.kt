/*
 * Dispatches a reset command after 100 ms; cancelling during the wait skips it.
 */
package com.obberex.videoplayer.mediaviewer.video

import playback.ResetCommand
import com.obberex.videoplayer.VideoPlayerController
import kotlinx.coroutines.delay

internal suspend fun resetAfterDelay(controller: VideoPlayerController) {
    delay(100)
    controller.dispatch(ResetCommand)
}
