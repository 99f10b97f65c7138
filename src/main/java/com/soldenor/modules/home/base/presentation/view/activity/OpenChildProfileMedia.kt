/*
 * Opens the media viewer on one child's profile media under a key built from the child id, then
 * forwards any result as an OpenMedia event.
 */
package com.soldenor.modules.home.base.presentation.view.activity

import eventbus.EventSender
import com.obberex.videoplayer.mediaviewer.MediaViewerLauncher
import com.obberex.videoplayer.mediaviewer.MediaViewerSource
import callbacks.SelectionCallback
import events.ChildRef
import events.HomeEvent
import events.OpenMedia

internal suspend fun openChildProfileMedia(
    mediaItems: List<Any>,
    startIndex: Int,
    childRef: HomeEvent,
    eventSender: EventSender,
) {
    // Throws ClassCastException when childRef is not a ChildRef.
    val childId = (childRef as ChildRef).childId
    // With childId 42 the key is child_profile_media_42.
    val mediaKey = "child_profile_media_$childId"
    // Uses selection code 18, and a null result ends the call without an event.
    val result = MediaViewerLauncher.launch(
        mediaItems,
        startIndex,
        SelectionCallback(18),
        mediaKey,
        MediaViewerSource.CHILD_MEMORIES,
    ) ?: return
    HomeEvents.send(
        eventSender,
        OpenMedia(result.mediaKey, result.index, result.source.name),
    )
}
