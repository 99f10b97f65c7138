/*
 * Opens the media viewer on the images of a notification payload, pairing each image with its
 * position, and sends any result as an OpenMedia event.
 */
package com.soldenor.modules.home.base.presentation.view.activity

import gallery.ImageGallery
import eventbus.EventSender
import com.obberex.videoplayer.mediaviewer.MediaViewerLauncher
import com.obberex.videoplayer.mediaviewer.MediaViewerSource
import callbacks.SelectionCallback
import events.OpenMedia
import util.KeyCounter

// ---- Media Viewer ----


internal suspend fun openNotificationGallery(
    albumPayload: ImageGallery,
    eventSender: EventSender,
) {
    // Each image becomes a Pair of its zero-based index and the image, so images a, b become (0,
    // a), (1, b).
    val mediaItems = albumPayload.images.mapIndexed { index, image -> index to image }
    // The shared counter is read and then incremented, so one call gets notification_images_3 and
    // the next gets notification_images_4.
    val mediaKey = "notification_images_${KeyCounter.counter++}"
    // The start index comes from the payload itself.
    val result = MediaViewerLauncher.launch(
        mediaItems,
        albumPayload.startIndex,
        SelectionCallback(11),
        mediaKey,
        MediaViewerSource.NOTIFICATION,
    ) ?: return
    HomeEvents.send(
        eventSender,
        OpenMedia(result.mediaKey, result.index, result.source.name),
    )
}
