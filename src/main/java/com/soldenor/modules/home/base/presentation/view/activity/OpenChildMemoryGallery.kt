/*
 * Opens the media viewer on one child's daily memories under a key built from the child id and the
 * date, then reports any result as an OpenMedia event.
 */
package com.soldenor.modules.home.base.presentation.view.activity

import eventbus.EventSender
import com.obberex.videoplayer.mediaviewer.MediaViewerLauncher
import com.obberex.videoplayer.mediaviewer.MediaViewerSource
import callbacks.SelectionCallback
import events.DailyMemoryRef
import events.HomeEvent
import events.OpenMedia

// ---- Child Memories & Story Timeline ----


internal suspend fun openChildMemoryGallery(
    mediaItems: List<Any>,
    startIndex: Int,
    childMemoryRef: HomeEvent,
    eventSender: EventSender,
) {
    // The cast throws ClassCastException unless childMemoryRef is a DailyMemoryRef, so callers
    // must pass that subtype.
    val pick = childMemoryRef as DailyMemoryRef
    // For childId 7 the key has the form story_timeline_7_ followed by the date.
    val mediaKey = "story_timeline_${pick.childId}_${pick.date}"
    // A null launch result returns without sending an event.
    val result = MediaViewerLauncher.launch(
        mediaItems,
        startIndex,
        SelectionCallback(13),
        mediaKey,
        MediaViewerSource.CHILD_MEMORIES,
    ) ?: return
    HomeEvents.send(
        eventSender,
        OpenMedia(result.mediaKey, result.index, result.source.name),
    )
}
