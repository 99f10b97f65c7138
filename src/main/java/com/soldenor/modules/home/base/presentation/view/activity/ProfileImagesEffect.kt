/*
 * Opens the media viewer over profile images, starting at the selected index, and forwards any
 * returned selection as a media-viewer destination. It shares the key counter with
 * notificationImagesEffect.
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

private suspend fun profileImagesEffect(imageGroup: ImageGalleryState, sink: AppNavigator) {
    val images = imageGroup.images
    // Each image is wrapped with its list index, like [(0, first), (1, second)].
    val mediaViewerItems = images.mapIndexed { index, remoteImage -> Pair(index, remoteImage) }
    val callback = MediaViewerCallback(26)
    // Tagged with the PROFILE source. Because the counter is shared, a notification launch
    // followed by a profile launch uses indices n and n + 1.
    val any = MediaViewerLauncher.open(
        mediaItems = mediaViewerItems,
        initialIndex = imageGroup.selectedIndex,
        callback = callback,
        keyPrefix = IndexedKeys.withIndex(KeyCounter.count++, "profile_images_"),
        source = MediaViewerSource.PROFILE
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
