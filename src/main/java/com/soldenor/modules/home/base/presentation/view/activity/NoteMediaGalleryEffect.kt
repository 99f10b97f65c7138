/*
 * Opens the media viewer over a list of note attachments and forwards any returned selection as a
 * media-viewer destination. The key prefix comes from the first attachment's id.
 */
package com.soldenor.modules.home.base.presentation.view.activity

import attachments.MediaAttachment
import callbacks.MediaViewerCallback
import com.obberex.videoplayer.mediaviewer.MediaViewerLauncher
import com.obberex.videoplayer.mediaviewer.MediaViewerSource
import destinations.MediaViewerDestination
import mediaresult.MediaViewerSelection
import navigation.AppNavigator

private suspend fun noteMediaGalleryEffect(mediaItems: List<Any?>, index: Int, sink: AppNavigator) {
    val callback = MediaViewerCallback(28)
    // The first element must be a MediaAttachment or null, or the cast throws. An empty list or a
    // null first element gives "", so the prefix is just "note_media_gallery_".
    val firstId = (mediaItems.firstOrNull() as MediaAttachment?)?.id ?: ""
    val any = MediaViewerLauncher.open(
        mediaItems = mediaItems,
        initialIndex = index,
        callback = callback,
        keyPrefix = "note_media_gallery_" + firstId,
        source = MediaViewerSource.CHILD_MEMORIES
    ) as MediaViewerSelection?
    any?.let { selection ->
        HomeNavigation.navigate(
            sink,
            MediaViewerDestination(
                selection.mediaId,
                selection.index,
                selection.mediaType.name
            )
        )
    }
}
