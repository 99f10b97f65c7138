/*
 * Opens the media viewer on a list of attachments and forwards any result as an OpenMedia event.
 */
package com.soldenor.modules.home.base.presentation.view.activity

import eventbus.EventSender
import com.obberex.videoplayer.mediaviewer.MediaViewerLauncher
import com.obberex.videoplayer.mediaviewer.MediaViewerSource
import callbacks.SelectionCallback
import events.OpenMedia
import attachments.MediaAttachment

internal suspend fun openNoteMediaGallery(
    mediaItems: List<MediaAttachment>,
    startIndex: Int,
    eventSender: EventSender,
) {
    // The key uses the first attachment's id, not a note id, and an empty list falls back to
    // unknown, giving note_media_gallery_unknown.
    val noteId = mediaItems.firstOrNull()?.id ?: "unknown"
    val mediaKey = "note_media_gallery_$noteId"
    // Uses selection code 16, and a null result returns early.
    val result = MediaViewerLauncher.launch(
        mediaItems,
        startIndex,
        SelectionCallback(16),
        mediaKey,
        MediaViewerSource.CHILD_MEMORIES,
    ) ?: return
    HomeEvents.send(
        eventSender,
        OpenMedia(result.mediaKey, result.index, result.source.name),
    )
}
