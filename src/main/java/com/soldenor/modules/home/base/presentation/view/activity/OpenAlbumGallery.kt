/*
 * Opens the media viewer on album items with selection code 10 and the caller's gallery key, and
 * forwards any result as an OpenMedia event.
 */
package com.soldenor.modules.home.base.presentation.view.activity

import eventbus.EventSender
import com.obberex.videoplayer.mediaviewer.MediaViewerLauncher
import com.obberex.videoplayer.mediaviewer.MediaViewerSource
import callbacks.SelectionCallback
import events.OpenMedia

internal suspend fun openAlbumGallery(
    mediaItems: List<Any>,
    startIndex: Int,
    galleryKey: String,
    eventSender: EventSender,
) {
    // A null result from the launcher ends the call without sending any event.
    val result = MediaViewerLauncher.launch(
        mediaItems,
        startIndex,
        SelectionCallback(10),
        galleryKey,
        MediaViewerSource.ALBUM,
    ) ?: return
    // OpenMedia carries the result's key, its index and the name of its source enum as a string.
    HomeEvents.send(
        eventSender,
        OpenMedia(result.mediaKey, result.index, result.source.name),
    )
}
