/*
 * Opens the media viewer on parent home memories and forwards any result as an OpenMedia event.
 */
package com.soldenor.modules.home.base.presentation.view.activity

import eventbus.EventSender
import com.obberex.videoplayer.mediaviewer.MediaViewerLauncher
import com.obberex.videoplayer.mediaviewer.MediaViewerSource
import callbacks.SelectionCallback
import events.OpenMedia

// ---- Parent Home ----


internal suspend fun openParentHomeMemories(
    mediaItems: List<Any>,
    startIndex: Int,
    eventSender: EventSender,
) {
    // The key parent_home_memories is fixed, so every call shares it; selection code is 15, and a
    // null result returns with no event.
    val result = MediaViewerLauncher.launch(
        mediaItems,
        startIndex,
        SelectionCallback(15),
        "parent_home_memories",
        MediaViewerSource.CHILD_MEMORIES,
    ) ?: return
    HomeEvents.send(
        eventSender,
        OpenMedia(result.mediaKey, result.index, result.source.name),
    )
}
