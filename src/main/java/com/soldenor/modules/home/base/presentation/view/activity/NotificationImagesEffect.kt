/*
 * Opens the media viewer over a notification's images, starting at the selected index, and
 * forwards any returned selection as a media-viewer destination. Each launch draws a fresh key
 * index from the counter it shares with profileImagesEffect.
 */
package com.soldenor.modules.home.base.presentation.view.activity

import callbacks.MediaViewerCallback
import com.obberex.videoplayer.mediaviewer.MediaViewerLauncher
import com.obberex.videoplayer.mediaviewer.MediaViewerSource
import destinations.MediaViewerDestination
import formatting.IndexedKeys
import gallery.ImageGalleryState
import mediaresult.MediaViewerSelection
import navigation.AppNavigator
import shared.KeyCounter

private suspend fun notificationImagesEffect(imageGroup: ImageGalleryState, sink: AppNavigator) {
    val images = imageGroup.images
    // Pairs each image with its position, so [a, b] becomes [(0, a), (1, b)].
    val mediaViewerItems = images.mapIndexed { index, remoteImage -> Pair(index, remoteImage) }
    val callback = MediaViewerCallback(25)
    // count++ passes the current value and then increments the shared counter. With count at 3,
    // the key uses index 3 and the counter becomes 4, so successive launches get different keys.
    val any = MediaViewerLauncher.open(
        mediaItems = mediaViewerItems,
        initialIndex = imageGroup.selectedIndex,
        callback = callback,
        keyPrefix = IndexedKeys.withIndex(KeyCounter.count++, "notification_images_"),
        source = MediaViewerSource.NOTIFICATION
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
