/*
 * Opens the media viewer on a profile payload's images paired with their positions, and sends any
 * result as an OpenMedia event.
 */
package com.soldenor.modules.home.base.presentation.view.activity

import gallery.ImageGallery
import eventbus.EventSender
import com.obberex.videoplayer.mediaviewer.MediaViewerLauncher
import com.obberex.videoplayer.mediaviewer.MediaViewerSource
import callbacks.SelectionCallback
import events.OpenMedia
import util.KeyCounter

// ---- Profile ----


internal suspend fun openProfileGallery(
    profilePayload: ImageGallery,
    eventSender: EventSender,
) {
    // Pairs each image with its zero-based index.
    val mediaItems = profilePayload.images.mapIndexed { index, image -> index to image }
    // Draws from the same KeyCounter as the notification gallery, so both kinds of key share one
    // sequence, for example notification_images_0 then profile_images_1.
    val mediaKey = "profile_images_${KeyCounter.counter++}"
    // Uses the PROFILE source with selection code 12.
    val result = MediaViewerLauncher.launch(
        mediaItems,
        profilePayload.startIndex,
        SelectionCallback(12),
        mediaKey,
        MediaViewerSource.PROFILE,
    ) ?: return
    HomeEvents.send(
        eventSender,
        OpenMedia(result.mediaKey, result.index, result.source.name),
    )
}
