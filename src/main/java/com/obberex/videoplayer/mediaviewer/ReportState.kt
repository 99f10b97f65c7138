/*
 * Passes the controller's current state to the listener, then reports the item's id when that
 * state is Failed.
 */
package com.obberex.videoplayer.mediaviewer

import com.obberex.videoplayer.VideoPlayerController
import playback.Failed
import videodata.VideoItem

private fun reportState(
    onStateChange: (Any?) -> Unit,
    controller: VideoPlayerController,
    onVideoLoadFailed: (String) -> Unit,
    item: VideoItem
) {
    onStateChange(controller.state())
    if (controller.state() is Failed) {
        onVideoLoadFailed(item.id)
    }
}
